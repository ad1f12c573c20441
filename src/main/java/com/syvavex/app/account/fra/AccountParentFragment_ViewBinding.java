/*
 * Binds AccountParentFragment's asset views, pager, indicator and refresh layout from its root
 * view, wires three clickable views to the shared onViewClicked(View), and loads one string
 * resource into a target field. unbind later nulls each view field and detaches the three
 * listeners, but it leaves the string field as it is. This object keeps the clickable views in its
 * own fields because two of them have no field on the target, and unbind needs all three to remove
 * the listeners.
 */
package com.syvavex.app.account.fra;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavex.app.R;
import com.syvavex.app.widget.ViewPagerIndicator;

public class AccountParentFragment_ViewBinding implements Unbinder {
  private AccountParentFragment target;

  private View viewRightTitleImg;

  private View viewBtnCheckAssetStatus;

  private View viewLnAssetVisibleStatus;

  @UiThread
  public AccountParentFragment_ViewBinding(final AccountParentFragment target, View source) {
    this.target = target;

    View view;
    target.ivAssetVisibleStatus = Utils.findRequiredViewAsType(source, R.id.iv_asset_visible_status, "field 'ivAssetVisibleStatus'", ImageView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.toBeIncome = Utils.findRequiredViewAsType(source, R.id.to_be_income, "field 'toBeIncome'", TextView.class);
    target.toBePrincipal = Utils.findRequiredViewAsType(source, R.id.to_be_principal, "field 'toBePrincipal'", TextView.class);
    target.totalAsset = Utils.findRequiredViewAsType(source, R.id.total_asset, "field 'totalAsset'", TickerView.class);
    // titleLayout is bound as a plain View with no type check, unlike the other fields.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", ViewPagerIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    // right_title_img is found once and used twice: castView checks that it is an ImageView for
    // the target field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.right_title_img, "field 'right_title_img' and method 'onViewClicked'");
    target.right_title_img = Utils.castView(view, R.id.right_title_img, "field 'right_title_img'", ImageView.class);
    viewRightTitleImg = view;
    // All three listeners hand over the clicked view, so onViewClicked must branch on its id.
    // ButterKnife's debouncing drops a repeat click that arrives before the main thread re-enables
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_check_asset_status, "method 'onViewClicked'");
    viewBtnCheckAssetStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ln_asset_visible_status, "method 'onViewClicked'");
    viewLnAssetVisibleStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });

    // The string is read through the root view's context, so it follows that context's locale and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.accountAssetsShowText = res.getString(R.string.account_assets_show_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountParentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAssetVisibleStatus = null;
    target.mRefreshLayout = null;
    target.toBeIncome = null;
    target.toBePrincipal = null;
    target.totalAsset = null;
    target.titleLayout = null;
    target.magicIndicator = null;
    target.mViewPager = null;
    target.right_title_img = null;

    // Removing the listeners stops these views, which may outlive the binding, from keeping the
    // fragment reachable through the anonymous listeners.
    viewRightTitleImg.setOnClickListener(null);
    viewRightTitleImg = null;
    viewBtnCheckAssetStatus.setOnClickListener(null);
    viewBtnCheckAssetStatus = null;
    viewLnAssetVisibleStatus.setOnClickListener(null);
    viewLnAssetVisibleStatus = null;
  }
}
