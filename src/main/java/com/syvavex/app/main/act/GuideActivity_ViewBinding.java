/*
 * Stores the guide screen's pager and indicator on GuideActivity. They are found either under the
 * activity's window decor view or under a given root, both fields are cleared on unbind, and
 * unbind may run only once.
 */
package com.syvavex.app.main.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GuideActivity_ViewBinding implements Unbinder {
  private GuideActivity target;

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target) {
    // The one-argument form searches the whole window, so the activity's content must already be
    // set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuideActivity_ViewBinding(GuideActivity target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mIndicatorLayout'", MagicIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.mIndicatorLayout = null;
  }
}
