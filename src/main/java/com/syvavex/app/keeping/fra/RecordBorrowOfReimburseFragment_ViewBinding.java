/*
 * Connects RecordBorrowOfReimburseFragment's annotated fields to views found by id in the given
 * root view. It also routes clicks on three views to the fragment's onViewClicked. The constructor
 * does all of the binding, and the three clickable views are kept so that unbind can detach their
 * listeners. unbind nulls the fragment's view fields and may succeed only once.
 */
package com.syvavex.app.keeping.fra;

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
import com.kyleduo.switchbutton.SwitchButton;

public class RecordBorrowOfReimburseFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here is how a second unbind call is detected.
   */
  private RecordBorrowOfReimburseFragment target;

  /**
   * These three fields hold the click-wired views so unbind can remove their listeners. Only two
   * of the three views also appear as fields on the fragment.
   */
  private View view2131297147;

  private View view2131296408;

  private View view2131296935;

  @UiThread
  public RecordBorrowOfReimburseFragment_ViewBinding(final RecordBorrowOfReimburseFragment target,
      View source) {
    this.target = target;

    View view;
    // Throws with a message naming the field if the id is missing from the layout or the view is
    // not of the requested type.
    target.etBorrowingAmount = Utils.findRequiredViewAsType(source, R.id.et_borrowing_amount, "field 'etBorrowingAmount'", XEditText.class);
    target.valueReimburseDate = Utils.findRequiredViewAsType(source, R.id.value_reimburse_date, "field 'valueReimburseDate'", TextView.class);
    target.arrowReimburseDate = Utils.findRequiredViewAsType(source, R.id.arrow_reimburse_date, "field 'arrowReimburseDate'", ImageView.class);
    target.etReimburseContent = Utils.findRequiredViewAsType(source, R.id.et_reimburse_content, "field 'etReimburseContent'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.value_expiration_reminder, "field 'valueExpirationReminder' and method 'onViewClicked'");
    target.valueExpirationReminder = Utils.castView(view, R.id.value_expiration_reminder, "field 'valueExpirationReminder'", TextView.class);
    view2131297147 = view;
    // Uses a debouncing listener, so a tap arriving right after another is ignored rather than
    // calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.switchExpirationReminder = Utils.findRequiredViewAsType(source, R.id.switch_expiration_reminder, "field 'switchExpirationReminder'", SwitchButton.class);
    target.switchRecordAnExpense = Utils.findRequiredViewAsType(source, R.id.switch_record_an_expense, "field 'switchRecordAnExpense'", SwitchButton.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
    target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
    view2131296408 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view is only a click target; it is not stored on the fragment, only in view2131296935
    // for unbind.
    view = Utils.findRequiredView(source, R.id.reimburse_date_btn, "method 'onViewClicked'");
    view2131296935 = view;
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
    RecordBorrowOfReimburseFragment target = this.target;
    // A repeated unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etBorrowingAmount = null;
    target.valueReimburseDate = null;
    target.arrowReimburseDate = null;
    target.etReimburseContent = null;
    target.valueExpirationReminder = null;
    target.switchExpirationReminder = null;
    target.switchRecordAnExpense = null;
    target.etRemark = null;
    target.btnOk = null;

    // Removing the listeners drops the views' references to the fragment held through these
    // anonymous classes.
    view2131297147.setOnClickListener(null);
    view2131297147 = null;
    view2131296408.setOnClickListener(null);
    view2131296408 = null;
    view2131296935.setOnClickListener(null);
    view2131296935 = null;
  }
}
