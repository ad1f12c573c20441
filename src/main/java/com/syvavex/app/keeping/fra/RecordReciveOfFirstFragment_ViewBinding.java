/*
 * Connects RecordReciveOfFirstFragment's annotated fields to views found by id in the given root
 * view. Clicks on the expiry label and on btnOk are routed to onViewClicked. Those two views are
 * kept so that unbind can detach their listeners; unbind then clears the fragment's view fields
 * and throws if it is called a second time.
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

public class RecordReciveOfFirstFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null value here marks the bindings as already cleared.
   */
  private RecordReciveOfFirstFragment target;

  /**
   * Holds the expiry label, and view2131296408 holds btnOk, so that unbind can remove their click
   * listeners.
   */
  private View view2131297147;

  private View view2131296408;

  @UiThread
  public RecordReciveOfFirstFragment_ViewBinding(final RecordReciveOfFirstFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with the field name in the message if the id is absent or the view has another type.
    target.etBorrowToWho = Utils.findRequiredViewAsType(source, R.id.et_borrow_to_who, "field 'etBorrowToWho'", XEditText.class);
    target.etBorrowingAmount = Utils.findRequiredViewAsType(source, R.id.et_borrowing_amount, "field 'etBorrowingAmount'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.value_expiration_reminder, "field 'valueExpirationReminder' and method 'onViewClicked'");
    target.valueExpirationReminder = Utils.castView(view, R.id.value_expiration_reminder, "field 'valueExpirationReminder'", TextView.class);
    view2131297147 = view;
    // Uses a debouncing listener, so a tap right after another does not call onViewClicked again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchExpirationReminder = Utils.findRequiredViewAsType(source, R.id.switch_expiration_reminder, "field 'switchExpirationReminder'", SwitchButton.class);
    target.switchRecordAnExpense = Utils.findRequiredViewAsType(source, R.id.switch_record_an_expense, "field 'switchRecordAnExpense'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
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
    RecordReciveOfFirstFragment target = this.target;
    // A second unbind throws instead of returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBorrowToWho = null;
    target.etBorrowingAmount = null;
    target.valueExpirationReminder = null;
    target.switchExpirationReminder = null;
    target.switchRecordAnExpense = null;
    target.btnOk = null;

    // Detaching the listeners drops the views' references back to the fragment.
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
  }
}
