/*
 * Looks up the seven views that RebateNewFragment uses from its inflated layout, stores them in
 * the fragment's fields, and clears them again on unbind. The constructor must run against a view
 * that already holds every listed id, because each lookup is required. unbind releases the
 * fragment's view references and can run only once per binding.
 */
package com.syvavex.app.rebate.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavex.app.R;
import com.syvavex.app.widget.ViewPagerIndicator;
import com.syvavex.app.widget.banner.MZBannerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RebateNewFragment_ViewBinding implements Unbinder {
  /**
   * Set from construction until unbind; a null value marks the binding as cleared.
   */
  private RebateNewFragment target;

  @UiThread
  public RebateNewFragment_ViewBinding(RebateNewFragment target, View source) {
    this.target = target;

    // If the id is absent or the view has another type, each required lookup throws an
    // IllegalStateException that names the quoted field, so a layout change fails here at once.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator_tab, "field 'magicIndicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mMZBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mMZBanner'", MZBannerView.class);
    target.rebatePersonNum = Utils.findRequiredViewAsType(source, R.id.rebatePersonNum, "field 'rebatePersonNum'", TextView.class);
    target.rebateMoneyAmount = Utils.findRequiredViewAsType(source, R.id.rebateMoneyAmount, "field 'rebateMoneyAmount'", TextView.class);
    target.viewPagerIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'viewPagerIndicator'", ViewPagerIndicator.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RebateNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.viewPager = null;
    target.mSmartRefreshLayout = null;
    target.mMZBanner = null;
    target.rebatePersonNum = null;
    target.rebateMoneyAmount = null;
    target.viewPagerIndicator = null;
  }
}
