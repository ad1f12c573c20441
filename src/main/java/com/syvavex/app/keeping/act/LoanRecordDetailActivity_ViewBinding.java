/*
 * Connects the activity's view fields and click handlers to the inflated layout. The constructor
 * looks up each view by id, casts it to the field type and stores it on the activity. It also
 * wires btnOk, edit_detail and title_back to onViewClicked through debouncing listeners. unbind
 * undoes all of this once, clearing every field and listener.
 */
package com.syvavex.app.keeping.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class LoanRecordDetailActivity_ViewBinding implements Unbinder {
  private LoanRecordDetailActivity target;

  private View btnOkView;

  private View editDetailView;

  private View titleBackView;

  @UiThread
  public LoanRecordDetailActivity_ViewBinding(LoanRecordDetailActivity target) {
    // With no explicit source, views are looked up under the window's decor view, which contains
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoanRecordDetailActivity_ViewBinding(final LoanRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field description if the id is missing from the layout or
    // the view has another type.
    target.detailTitleTotal = Utils.findRequiredViewAsType(source, R.id.detail_title_total, "field 'detailTitleTotal'", TextView.class);
    target.totalAsset = Utils.findRequiredViewAsType(source, R.id.total_asset, "field 'totalAsset'", TickerView.class);
    target.receiptOfEachPeriod = Utils.findRequiredViewAsType(source, R.id.receipt_of_each_period, "field 'receiptOfEachPeriod'", TextView.class);
    target.uncollectedAmount = Utils.findRequiredViewAsType(source, R.id.uncollected_amount, "field 'uncollectedAmount'", TextView.class);
    target.totalNumberOfPeriods = Utils.findRequiredViewAsType(source, R.id.total_number_of_periods, "field 'totalNumberOfPeriods'", TextView.class);
    target.cycleDetailLayout = Utils.findRequiredViewAsType(source, R.id.cycle_detail_layout, "field 'cycleDetailLayout'", LinearLayout.class);
    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.loanCalendarImage = Utils.findRequiredViewAsType(source, R.id.loan_calendar_image, "field 'loanCalendarImage'", ImageView.class);
    target.paymentReminderDate = Utils.findRequiredViewAsType(source, R.id.payment_reminder_date, "field 'paymentReminderDate'", TextView.class);
    target.paymentDescripe = Utils.findRequiredViewAsType(source, R.id.payment_descripe, "field 'paymentDescripe'", TextView.class);
    target.pendingPrincipalAndInterest = Utils.findRequiredViewAsType(source, R.id.pending_principal_and_interest, "field 'pendingPrincipalAndInterest'", TextView.class);
    target.returnedPrincipalAndInterest = Utils.findRequiredViewAsType(source, R.id.returned_principal_and_interest, "field 'returnedPrincipalAndInterest'", TextView.class);
    target.moneyTypeIndicator = Utils.findRequiredViewAsType(source, R.id.money_type_indicator, "field 'moneyTypeIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    // btnOk is both a field and a click target. The view is found once, cast for the field and
    // kept in btnOkView so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    btnOkView = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a fast double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottomLayout, "field 'bottomLayout'");
    view = Utils.findRequiredView(source, R.id.edit_detail, "field 'editDetail' and method 'onViewClicked'");
    target.editDetail = view;
    editDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.finishStatusTop = Utils.findRequiredView(source, R.id.finish_status_top, "field 'finishStatusTop'");
    // title_back has no field on the activity; only its view is kept, so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.title_back, "method 'onViewClicked'");
    titleBackView = view;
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
    LoanRecordDetailActivity target = this.target;
    // target is cleared first, so a second unbind call fails here instead of clearing the bindings
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.detailTitleTotal = null;
    target.totalAsset = null;
    target.receiptOfEachPeriod = null;
    target.uncollectedAmount = null;
    target.totalNumberOfPeriods = null;
    target.cycleDetailLayout = null;
    target.recyclerList = null;
    target.loanCalendarImage = null;
    target.paymentReminderDate = null;
    target.paymentDescripe = null;
    target.pendingPrincipalAndInterest = null;
    target.returnedPrincipalAndInterest = null;
    target.moneyTypeIndicator = null;
    target.mViewPager = null;
    target.btnOk = null;
    target.refreshLayout = null;
    target.titleLayout = null;
    target.bottomLayout = null;
    target.editDetail = null;
    target.finishStatusTop = null;

    // Removing the listeners drops the views' references to the activity through the click
    // callbacks.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    editDetailView.setOnClickListener(null);
    editDetailView = null;
    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
