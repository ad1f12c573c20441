/*
 * Connects OtherRecordDetailActivity's @BindView fields and @OnClick method to the views in its
 * layout. The constructor looks up each view by id, stores it in the activity and attaches click
 * listeners to edit_detail, title_back and btnOk, all of which route to onViewClicked with the
 * clicked view. unbind reverses this once: it nulls the activity's view fields, detaches the three
 * listeners and drops the activity reference.
 */
package com.syvavex.app.keeping.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syvavex.app.R;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OtherRecordDetailActivity_ViewBinding implements Unbinder {
  private OtherRecordDetailActivity target;

  /**
   * These fields keep the three clickable views so that unbind can remove their listeners after
   * the activity's own fields are cleared. btnOk and title_back have no field in the activity.
   */
  private View view2131296559;

  private View view2131297073;

  private View view2131296408;

  @UiThread
  public OtherRecordDetailActivity_ViewBinding(OtherRecordDetailActivity target) {
    // With no explicit root, the lookup runs over the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtherRecordDetailActivity_ViewBinding(final OtherRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException, using the quoted description, if the id
    // is missing or the view has the wrong type.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    target.detailTitleTotal = Utils.findRequiredViewAsType(source, R.id.detail_title_total, "field 'detailTitleTotal'", TextView.class);
    target.totalAsset = Utils.findRequiredViewAsType(source, R.id.total_asset, "field 'totalAsset'", TickerView.class);
    target.receiptOfEachPeriod = Utils.findRequiredViewAsType(source, R.id.receipt_of_each_period, "field 'receiptOfEachPeriod'", TextView.class);
    target.uncollectedAmount = Utils.findRequiredViewAsType(source, R.id.uncollected_amount, "field 'uncollectedAmount'", TextView.class);
    target.totalNumberOfPeriods = Utils.findRequiredViewAsType(source, R.id.total_number_of_periods, "field 'totalNumberOfPeriods'", TextView.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    view = Utils.findRequiredView(source, R.id.edit_detail, "field 'editDetail' and method 'onViewClicked'");
    target.editDetail = view;
    view2131296559 = view;
    // The debouncing listener collapses rapid repeated taps into one onViewClicked call. The view
    // itself is passed on so that the switch can tell the sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.finishStatusTop = Utils.findRequiredViewAsType(source, R.id.finish_status_top, "field 'finishStatusTop'", ImageView.class);
    target.finishStatusBottom = Utils.findRequiredViewAsType(source, R.id.finish_status_bottom, "field 'finishStatusBottom'", ImageView.class);
    // title_back is wired only for clicks. The activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    view2131297073 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOk, "method 'onViewClicked'");
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherRecordDetailActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleLayout = null;
    target.toolbarTitle = null;
    target.detailTitleTotal = null;
    target.totalAsset = null;
    target.receiptOfEachPeriod = null;
    target.uncollectedAmount = null;
    target.totalNumberOfPeriods = null;
    target.recyclerList = null;
    target.refreshLayout = null;
    target.bottomLayout = null;
    target.editDetail = null;
    target.finishStatusTop = null;
    target.finishStatusBottom = null;

    // Removing the listeners drops their references to the activity held by the views.
    view2131296559.setOnClickListener(null);
    view2131296559 = null;
    view2131297073.setOnClickListener(null);
    view2131297073 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
