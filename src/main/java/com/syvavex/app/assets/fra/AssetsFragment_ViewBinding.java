/*
 * Binds AssetsFragment's refresh layout, title bar, pager, indicator, total ticker and description
 * text. It makes exit_act call onViewClicked(), which takes no view because this is the only
 * clickable view here. unbind nulls these fields and detaches the listener.
 */
package com.syvavex.app.assets.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavex.app.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class AssetsFragment_ViewBinding implements Unbinder {
  private AssetsFragment target;

  private View viewExitAct;

  @UiThread
  public AssetsFragment_ViewBinding(final AssetsFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // The exit view is looked up once, type-checked as a LinearLayout for the field, and then
    // given the click listener, so both refer to the same view.
    view = Utils.findRequiredView(source, R.id.exit_act, "field 'exitAct' and method 'onViewClicked'");
    target.exitAct = Utils.castView(view, R.id.exit_act, "field 'exitAct'", LinearLayout.class);
    viewExitAct = view;
    // The debouncing listener ignores a second tap that comes before the main thread re-enables
    // clicks, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // titleLayout is kept as a plain View, so no type check applies to it.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
    target.totalAssets = Utils.findRequiredViewAsType(source, R.id.totalAssets, "field 'totalAssets'", TickerView.class);
    target.assetsDesc = Utils.findRequiredViewAsType(source, R.id.assetsDesc, "field 'assetsDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AssetsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.exitAct = null;
    target.titleLayout = null;
    target.viewPager = null;
    target.magicIndicator = null;
    target.totalAssets = null;
    target.assetsDesc = null;

    // The listener is removed as well, so the view no longer holds the fragment through it.
    viewExitAct.setOnClickListener(null);
    viewExitAct = null;
  }
}
