/*
 * Connects ChooseBookActivity's indicator field and its scrollable pager field to the layout views
 * with matching ids, and clears them again on unbind. The lookup throws if either id is missing
 * from the layout, so both views are required.
 */
package com.syvavex.app.keeping.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.R;
import com.syvavex.app.widget.ScrollableViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ChooseBookActivity_ViewBinding implements Unbinder {
  private ChooseBookActivity target;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * before this runs.
   */
  @UiThread
  public ChooseBookActivity_ViewBinding(ChooseBookActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseBookActivity_ViewBinding(ChooseBookActivity target, View source) {
    this.target = target;

    target.moneyTypeIndicator = Utils.findRequiredViewAsType(source, R.id.money_type_indicator, "field 'moneyTypeIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ScrollableViewPager.class);
  }

  /**
   * Can run only once: a second call finds target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChooseBookActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTypeIndicator = null;
    target.mViewPager = null;
  }
}
