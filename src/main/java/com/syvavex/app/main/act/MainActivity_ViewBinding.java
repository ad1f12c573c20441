/*
 * Stores the main screen's pager, tab layout and indicator on MainActivity, and also resolves a
 * color resource into its redColor field. unbind clears the three view fields and may run only
 * once.
 */
package com.syvavex.app.main.act;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks the views up under the window decor view, so the activity's content must be set before
    // this call.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", LinearLayout.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);

    // The color is read through the root view's context, and ContextCompat picks the lookup that
    // suits the platform level.
    Context context = source.getContext();
    target.redColor = ContextCompat.getColor(context, android.R.color.holo_red_dark);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // redColor holds a plain int and is not touched here.
    target.mViewPager = null;
    target.tabLayout = null;
    target.magicIndicator = null;
  }
}
