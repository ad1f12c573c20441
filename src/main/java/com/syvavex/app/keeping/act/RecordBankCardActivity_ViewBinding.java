/*
 * Connects RecordBankCardActivity's @BindView fields and its @OnClick handler to the layout. The
 * constructor looks up the bank image, the bank name, both inputs and btnOk, and routes btnOk
 * clicks to the no-argument onViewClicked. unbind clears these fields and the listener exactly
 * once.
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

public class RecordBankCardActivity_ViewBinding implements Unbinder {
  private RecordBankCardActivity target;

  private View view2131296408;

  @UiThread
  public RecordBankCardActivity_ViewBinding(RecordBankCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecordBankCardActivity_ViewBinding(final RecordBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.bankImageView = Utils.findRequiredViewAsType(source, R.id.bank_image, "field 'bankImageView'", ImageView.class);
    target.bankNameView = Utils.findRequiredViewAsType(source, R.id.bank_name, "field 'bankNameView'", TextView.class);
    target.etCreditCardNum = Utils.findRequiredViewAsType(source, R.id.et_credit_card_num, "field 'etCreditCardNum'", XEditText.class);
    target.etCardBalance = Utils.findRequiredViewAsType(source, R.id.et_card_balance, "field 'etCardBalance'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    // castView throws IllegalStateException if btnOk is not a SuperButton. The raw view is kept as
    // well so that unbind can detach its listener.
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordBankCardActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankImageView = null;
    target.bankNameView = null;
    target.etCreditCardNum = null;
    target.etCardBalance = null;
    target.btnOk = null;

    // Detaching the listener drops the button's reference to the activity.
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
