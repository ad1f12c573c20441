/*
 * Binds the chart page's ViewPager and its RecyclerTabLayout to the fragment's fields. Nothing
 * here is clickable, so unbind only clears those two fields, and only once.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syvavex.app.life.R;
import com.syvavex.app.widget.RecyclerTabLayout;

public class LifeChartChildFragment_ViewBinding implements Unbinder {
  private LifeChartChildFragment target;

  @UiThread
  public LifeChartChildFragment_ViewBinding(LifeChartChildFragment target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // The tab layout is bound separately from the pager; this binding does not link the two.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", RecyclerTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LifeChartChildFragment target = this.target;
    // A second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.magicIndicator = null;
  }
}
