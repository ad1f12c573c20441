/*
 * Wires the fragment's view fields to views found by id under a root view, and routes clicks on
 * seven of them to onViewClicked; unbind reverses this. The constructor fails with a message
 * naming the field when an id is missing or the view has the wrong type. Clickable views are also
 * kept in fields of this class so that unbind can remove their listeners after it has nulled the
 * fragment's fields. unbind works only once, and a second call throws IllegalStateException.
 */
package com.syvavex.app.keeping.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.kyleduo.switchbutton.SwitchButton;

public class RecordBorrowOfOtherFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that null to detect a
   * repeated unbind.
   */
  private RecordBorrowOfOtherFragment target;

  /**
   * These hold the clickable views separately from the fragment's fields, because those fields are
   * nulled before the listeners are removed.
   */
  private View valueReciveTypeView;
  private View valueDateOfOccurrenceView;
  private View valueExpirationReminderView;
  private View valueFirstPaymentDateView;
  private View btnCollectionCycleView;
  private View valuePaymentReminderView;
  private View btnOkView;

  @UiThread
  public RecordBorrowOfOtherFragment_ViewBinding(final RecordBorrowOfOtherFragment target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found, cast to the field's type, saved in its own
    // field, and then given a click listener.
    View view;
    target.etCreditCardNum = Utils.findRequiredViewAsType(source, R.id.et_credit_card_num, "field 'etCreditCardNum'", XEditText.class);
    // The description string appears in the error thrown when the id is absent from the layout.
    view = Utils.findRequiredView(source, R.id.value_recive_type, "field 'valueReciveType' and method 'onViewClicked'");
    target.valueReciveType = Utils.castView(view, R.id.value_recive_type, "field 'valueReciveType'", TextView.class);
    valueReciveTypeView = view;
    // A debouncing listener ignores a click that follows too closely after an earlier one, so a
    // quick double tap cannot open a dialog or picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etReceivableContent = Utils.findRequiredViewAsType(source, R.id.et_receivable_content, "field 'etReceivableContent'", XEditText.class);
    target.etBorrowingAmount = Utils.findRequiredViewAsType(source, R.id.et_borrowing_amount, "field 'etBorrowingAmount'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.value_date_of_occurrence, "field 'valueDateOfOccurrence' and method 'onViewClicked'");
    target.valueDateOfOccurrence = Utils.castView(view, R.id.value_date_of_occurrence, "field 'valueDateOfOccurrence'", TextView.class);
    valueDateOfOccurrenceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_expiration_reminder, "field 'valueExpirationReminder' and method 'onViewClicked'");
    target.valueExpirationReminder = Utils.castView(view, R.id.value_expiration_reminder, "field 'valueExpirationReminder'", TextView.class);
    valueExpirationReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without click handling are looked up and cast in one call and need no stored
    // reference.
    target.switchExpirationReminder = Utils.findRequiredViewAsType(source, R.id.switch_expiration_reminder, "field 'switchExpirationReminder'", SwitchButton.class);
    target.normalReciveLayout = Utils.findRequiredViewAsType(source, R.id.normal_recive_layout, "field 'normalReciveLayout'", LinearLayout.class);
    target.etEachIssueReceivableAmount = Utils.findRequiredViewAsType(source, R.id.et_each_issue_receivable_amount, "field 'etEachIssueReceivableAmount'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.value_first_payment_date, "field 'valueFirstPaymentDate' and method 'onViewClicked'");
    target.valueFirstPaymentDate = Utils.castView(view, R.id.value_first_payment_date, "field 'valueFirstPaymentDate'", TextView.class);
    valueFirstPaymentDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etNumberOfCollectionPeriods = Utils.findRequiredViewAsType(source, R.id.et_number_of_collection_periods, "field 'etNumberOfCollectionPeriods'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_collection_cycle, "field 'btnCollectionCycle' and method 'onViewClicked'");
    target.btnCollectionCycle = Utils.castView(view, R.id.btn_collection_cycle, "field 'btnCollectionCycle'", TextView.class);
    btnCollectionCycleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_payment_reminder, "field 'valuePaymentReminder' and method 'onViewClicked'");
    target.valuePaymentReminder = Utils.castView(view, R.id.value_payment_reminder, "field 'valuePaymentReminder'", TextView.class);
    valuePaymentReminderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchPaymentReminder = Utils.findRequiredViewAsType(source, R.id.switch_payment_reminder, "field 'switchPaymentReminder'", SwitchButton.class);
    target.cycleReciveLayout = Utils.findRequiredViewAsType(source, R.id.cycle_recive_layout, "field 'cycleReciveLayout'", LinearLayout.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    btnOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override this must call through to it, or the fragment's fields and the
   * listeners stay in place.
   */
  @Override
  @CallSuper
  public void unbind() {
    RecordBorrowOfOtherFragment target = this.target;
    // Guards against a second unbind, since all the stored view references below are already null
    // by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the fragment no longer refers to views of a layout that has been
    // torn down.
    target.etCreditCardNum = null;
    target.valueReciveType = null;
    target.etReceivableContent = null;
    target.etBorrowingAmount = null;
    target.valueDateOfOccurrence = null;
    target.valueExpirationReminder = null;
    target.switchExpirationReminder = null;
    target.normalReciveLayout = null;
    target.etEachIssueReceivableAmount = null;
    target.valueFirstPaymentDate = null;
    target.etNumberOfCollectionPeriods = null;
    target.btnCollectionCycle = null;
    target.valuePaymentReminder = null;
    target.switchPaymentReminder = null;
    target.cycleReciveLayout = null;
    target.etRemark = null;
    target.btnOk = null;

    // Each listener is detached before its reference is dropped, so the views no longer call into
    // the fragment.
    valueReciveTypeView.setOnClickListener(null);
    valueReciveTypeView = null;
    valueDateOfOccurrenceView.setOnClickListener(null);
    valueDateOfOccurrenceView = null;
    valueExpirationReminderView.setOnClickListener(null);
    valueExpirationReminderView = null;
    valueFirstPaymentDateView.setOnClickListener(null);
    valueFirstPaymentDateView = null;
    btnCollectionCycleView.setOnClickListener(null);
    btnCollectionCycleView = null;
    valuePaymentReminderView.setOnClickListener(null);
    valuePaymentReminderView = null;
    btnOkView.setOnClickListener(null);
    btnOkView = null;
  }
}
