/*
 * Binds the life fragment's views. Fourteen views become fields, and eight views send their clicks
 * to a single onViewClicked, which gets the clicked view so it can tell them apart. Four of the
 * clickable views are also fields; the other four are held only so their listeners can be removed.
 * unbind nulls every field, then detaches every listener, and may run only once.
 */
package com.syvavex.app.life.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.syvavex.app.life.R;

public class LifeFragment_ViewBinding implements Unbinder {
  private LifeFragment target;

  /**
   * These eight references exist only so unbind can detach the listeners.
   */
  private View viewChangeMonth;

  private View viewWatchPay;

  private View viewLlMonthOutlay;

  private View viewToolbarTitle;

  private View viewBudgetBalance;

  private View viewShareBookInfo;

  private View viewToBeIncomeHint;

  private View viewBtnCheck;

  @UiThread
  public LifeFragment_ViewBinding(final LifeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is missing or the view is not
    // an ImageView.
    target.change_month_iv = Utils.findRequiredViewAsType(source, R.id.change_month_iv, "field 'change_month_iv'", ImageView.class);
    target.bookPersonNum = Utils.findRequiredViewAsType(source, R.id.book_person_num, "field 'bookPersonNum'", TextView.class);
    target.iconHead = Utils.findRequiredViewAsType(source, R.id.icon_head, "field 'iconHead'", ImageView.class);
    // The title view is looked up once and then used both as a TextView field and as a click
    // target.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onViewClicked'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    viewToolbarTitle = view;
    // Clicks are debounced. After one click, clicks on any debounced view are dropped until the
    // re-enable posted to the main thread has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The current_month id is stored as currentMonthView here, while the bill fragment's binding
    // stores the same id under another field name.
    target.currentMonthView = Utils.findRequiredViewAsType(source, R.id.current_month, "field 'currentMonthView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.current_month_income = Utils.findRequiredViewAsType(source, R.id.current_month_income, "field 'current_month_income'", TextView.class);
    target.current_month_outlay = Utils.findRequiredViewAsType(source, R.id.current_month_outlay, "field 'current_month_outlay'", TextView.class);
    // watch_pay must be a LinearLayout; castView throws IllegalStateException otherwise.
    view = Utils.findRequiredView(source, R.id.watch_pay, "field 'watch_pay' and method 'onViewClicked'");
    target.watch_pay = Utils.castView(view, R.id.watch_pay, "field 'watch_pay'", LinearLayout.class);
    viewWatchPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // share_book_info must be a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.share_book_info, "field 'share_book_info' and method 'onViewClicked'");
    target.share_book_info = Utils.castView(view, R.id.share_book_info, "field 'share_book_info'", RelativeLayout.class);
    viewShareBookInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.watchPayImg = Utils.findRequiredViewAsType(source, R.id.watchPayImg, "field 'watchPayImg'", ImageView.class);
    target.total_rebate = Utils.findRequiredViewAsType(source, R.id.total_rebate, "field 'total_rebate'", TextView.class);
    // titleLayout is stored as a plain View, so any view type with this id is accepted.
    target.titleLayout = Utils.findRequiredView(source, R.id.titleLayout, "field 'titleLayout'");
    // btnCheck must be a LinearLayout.
    view = Utils.findRequiredView(source, R.id.btnCheck, "field 'btnCheck' and method 'onViewClicked'");
    target.btnCheck = Utils.castView(view, R.id.btnCheck, "field 'btnCheck'", LinearLayout.class);
    viewBtnCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // changeMonth, ll_month_outlay, budget_balance and to_be_income_hint are click targets only;
    // the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.changeMonth, "method 'onViewClicked'");
    viewChangeMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_month_outlay, "method 'onViewClicked'");
    viewLlMonthOutlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.budget_balance, "method 'onViewClicked'");
    viewBudgetBalance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_be_income_hint, "method 'onViewClicked'");
    viewToBeIncomeHint = view;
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
    LifeFragment target = this.target;
    // target is nulled at once, so a second unbind throws at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's fields are cleared first; the binding's own view references stay set until
    // their listeners are removed.
    target.change_month_iv = null;
    target.bookPersonNum = null;
    target.iconHead = null;
    target.toolbarTitle = null;
    target.currentMonthView = null;
    target.refreshLayout = null;
    target.current_month_income = null;
    target.current_month_outlay = null;
    target.watch_pay = null;
    target.share_book_info = null;
    target.watchPayImg = null;
    target.total_rebate = null;
    target.titleLayout = null;
    target.btnCheck = null;

    // Each listener is removed before its reference is dropped, so no view keeps calling into the
    // fragment after unbind.
    viewChangeMonth.setOnClickListener(null);
    viewChangeMonth = null;
    viewWatchPay.setOnClickListener(null);
    viewWatchPay = null;
    viewLlMonthOutlay.setOnClickListener(null);
    viewLlMonthOutlay = null;
    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;
    viewBudgetBalance.setOnClickListener(null);
    viewBudgetBalance = null;
    viewShareBookInfo.setOnClickListener(null);
    viewShareBookInfo = null;
    viewToBeIncomeHint.setOnClickListener(null);
    viewToBeIncomeHint = null;
    viewBtnCheck.setOnClickListener(null);
    viewBtnCheck = null;
  }
}
