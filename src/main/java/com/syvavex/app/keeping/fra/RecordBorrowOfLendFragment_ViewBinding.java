/*
 * Connects RecordBorrowOfLendFragment to its layout. The constructor looks up seven views, casts
 * them into the fragment's fields, and gives the reminder label and the OK button debounced
 * listeners that forward to onViewClicked. The two clickable views are also kept in fields of this
 * class, so unbind can detach their listeners after clearing the fragment's fields. unbind works
 * once, and a second call throws.
 */
package com.syvavex.app.keeping.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.kyleduo.switchbutton.SwitchButton;

public class RecordBorrowOfLendFragment_ViewBinding implements Unbinder {
  private RecordBorrowOfLendFragment target;

  /**
   * Kept here so unbind can remove the click listener after the fragment's own field has been set
   * to null.
   */
  private View viewValueExpirationReminder;

  /**
   * Same purpose as viewValueExpirationReminder, but for the OK button.
   */
  private View viewBtnOk;

  @UiThread
  public RecordBorrowOfLendFragment_ViewBinding(final RecordBorrowOfLendFragment target,
      View source) {
    this.target = target;

    View view;
    target.etCreditCardNum = Utils.findRequiredViewAsType(source, R.id.et_credit_card_num, "field 'etCreditCardNum'", XEditText.class);
    target.etBorrowingAmount = Utils.findRequiredViewAsType(source, R.id.et_borrowing_amount, "field 'etBorrowingAmount'", XEditText.class);
    // The lookup and the cast are separate steps because the same view is used both as a field and
    // as a click target. The lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.value_expiration_reminder, "field 'valueExpirationReminder' and method 'onViewClicked'");
    target.valueExpirationReminder = Utils.castView(view, R.id.value_expiration_reminder, "field 'valueExpirationReminder'", TextView.class);
    viewValueExpirationReminder = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread re-enables
    // clicks, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is final so the listener can capture it. The listener sends the clicked view, so
        // the switch in onViewClicked can pick the branch by id.
        target.onViewClicked(p0);
      }
    });
    target.switchExpirationReminder = Utils.findRequiredViewAsType(source, R.id.switch_expiration_reminder, "field 'switchExpirationReminder'", SwitchButton.class);
    target.switchRecordAnExpense = Utils.findRequiredViewAsType(source, R.id.switch_record_an_expense, "field 'switchRecordAnExpense'", SwitchButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    viewBtnOk = view;
    // Same debouncing applies to OK, so one fast double tap sends one editOrAddRecord request.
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
    RecordBorrowOfLendFragment target = this.target;
    // The null check makes unbind single-use, because target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCreditCardNum = null;
    target.etBorrowingAmount = null;
    target.valueExpirationReminder = null;
    target.switchExpirationReminder = null;
    target.switchRecordAnExpense = null;
    target.etRemark = null;
    target.btnOk = null;

    // Removing the listeners drops their references to the fragment, and nulling the fields then
    // releases the views.
    viewValueExpirationReminder.setOnClickListener(null);
    viewValueExpirationReminder = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
