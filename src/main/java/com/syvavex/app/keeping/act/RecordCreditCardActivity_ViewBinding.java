/*
 * Connects RecordCreditCardActivity's annotated fields and click handler to views found under a
 * root view, and undoes it in unbind. The single-argument constructor uses the window's decor view
 * as that root. Each required lookup throws if its id is absent, quoting the field or method
 * description. btnOk and both date buttons all route clicks to onViewClicked.
 */
package com.syvavex.app.keeping.act;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;

public class RecordCreditCardActivity_ViewBinding implements Unbinder {
  private RecordCreditCardActivity target;

  /**
   * Kept only so unbind can detach their listeners.
   */
  private View btnOkView;
  private View btnBillingDateView;
  private View btnRepaymentDateView;

  @UiThread
  public RecordCreditCardActivity_ViewBinding(RecordCreditCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordCreditCardActivity_ViewBinding(final RecordCreditCardActivity target, View source) {
    this.target = target;

    View view;
    target.bankImageView = Utils.findRequiredViewAsType(source, R.id.bank_image, "field 'bankImageView'", ImageView.class);
    target.bankNameView = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankNameView'", TextView.class);
    target.etCreditCardNum = Utils.findRequiredViewAsType(source, R.id.et_credit_card_num, "field 'etCreditCardNum'", XEditText.class);
    target.etOverdraft = Utils.findRequiredViewAsType(source, R.id.et_overdraft, "field 'etOverdraft'", XEditText.class);
    target.valueBillingDate = Utils.findRequiredViewAsType(source, R.id.value_billing_date, "field 'valueBillingDate'", TextView.class);
    target.valueRepaymentDate = Utils.findRequiredViewAsType(source, R.id.value_repayment_date, "field 'valueRepaymentDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    btnOkView = view;
    // The debouncing listener ignores a further click until the first one has been reset, so a
    // quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_billing_date, "method 'onViewClicked'");
    btnBillingDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_repayment_date, "method 'onViewClicked'");
    btnRepaymentDateView = view;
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
    RecordCreditCardActivity target = this.target;
    // A second unbind throws. Nulling target first marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankImageView = null;
    target.bankNameView = null;
    target.etCreditCardNum = null;
    target.etOverdraft = null;
    target.valueBillingDate = null;
    target.valueRepaymentDate = null;
    target.btnOk = null;

    // Detaching the listeners stops the views from holding the activity through their click
    // listeners.
    btnOkView.setOnClickListener(null);
    btnOkView = null;
    btnBillingDateView.setOnClickListener(null);
    btnBillingDateView = null;
    btnRepaymentDateView.setOnClickListener(null);
    btnRepaymentDateView = null;
  }
}
