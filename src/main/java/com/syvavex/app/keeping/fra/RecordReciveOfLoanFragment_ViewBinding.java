/*
 * Ties RecordReciveOfLoanFragment to its inflated layout. The constructor finds each bound view by
 * id, casts it to the field's type and stores it in the fragment. For the five clickable ids it
 * installs a debouncing click listener that forwards to onViewClicked. Those five views are also
 * kept in fields of this class, so unbind can later null the fragment's fields and detach every
 * listener it installed.
 */
package com.syvavex.app.keeping.fra;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.kyleduo.switchbutton.SwitchButton;

public class RecordReciveOfLoanFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment until unbind runs; null marks the bindings as already cleared.
     */
    private RecordReciveOfLoanFragment target;

    /**
     * These five fields keep the views that received click listeners, whether or not the fragment
     * also has a field for them, so unbind can remove those listeners.
     */
    private View view2131296635;
    private View view2131296530;
    private View view2131296938;
    private View view2131296408;
    private View view2131296828;

    @UiThread
    public RecordReciveOfLoanFragment_ViewBinding(final RecordReciveOfLoanFragment target, View source) {
        this.target = target;

        View view;
        target.etLoanContent = Utils.findRequiredViewAsType(source, R.id.et_loan_content, "field 'etLoanContent'", XEditText.class);
        target.etBorrowingAmount = Utils.findRequiredViewAsType(source, R.id.et_borrowing_amount, "field 'etBorrowingAmount'", XEditText.class);
        target.etLendingRates = Utils.findRequiredViewAsType(source, R.id.et_lending_rates, "field 'etLendingRates'", XEditText.class);
        target.valueRepaymentType = Utils.findRequiredViewAsType(source, R.id.value_repayment_type, "field 'valueRepaymentType'", TextView.class);
        target.valueFirstRepaymentTime = Utils.findRequiredViewAsType(source, R.id.value_first_repayment_time, "field 'valueFirstRepaymentTime'", TextView.class);
        target.valueExpirationReminder = Utils.findRequiredViewAsType(source, R.id.value_expiration_reminder, "field 'valueExpirationReminder'", TextView.class);
        target.switchExpirationReminder = Utils.findRequiredViewAsType(source, R.id.switch_expiration_reminder, "field 'switchExpirationReminder'", SwitchButton.class);
        target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", XEditText.class);
        // The OK view is both stored in the fragment's btnOk field and registered for clicks, so
        // it is looked up once and cast separately.
        view = Utils.findRequiredView(source, R.id.btnOk, "field 'btnOk' and method 'onViewClicked'");
        target.btnOk = Utils.castView(view, R.id.btnOk, "field 'btnOk'", SuperButton.class);
        view2131296408 = view;
        // DebouncingOnClickListener collapses rapid repeated taps, so a double tap on OK reaches
        // onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dayType, "field 'dayType' and method 'onViewClicked'");
        target.dayType = Utils.castView(view, R.id.dayType, "field 'dayType'", TextView.class);
        view2131296530 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.monthType, "field 'monthType' and method 'onViewClicked'");
        target.monthType = Utils.castView(view, R.id.monthType, "field 'monthType'", TextView.class);
        view2131296828 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etLoanAccount = Utils.findRequiredViewAsType(source, R.id.et_loan_account, "field 'etLoanAccount'", XEditText.class);
        target.etLoanDate = Utils.findRequiredViewAsType(source, R.id.et_loan_date, "field 'etLoanDate'", XEditText.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
        // These two ids have no field in the fragment; they are bound only so their clicks reach
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.first_repayment_time_btn, "method 'onViewClicked'");
        view2131296635 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.repayment_type_btn, "method 'onViewClicked'");
        view2131296938 = view;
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
        RecordReciveOfLoanFragment target = this.target;
        // Calling unbind twice reaches this check, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so even a failure later in unbind still makes any
        // further call throw.
        this.target = null;

        target.etLoanContent = null;
        target.etBorrowingAmount = null;
        target.etLendingRates = null;
        target.valueRepaymentType = null;
        target.valueFirstRepaymentTime = null;
        target.valueExpirationReminder = null;
        target.switchExpirationReminder = null;
        target.etRemark = null;
        target.btnOk = null;
        target.dayType = null;
        target.monthType = null;
        target.etLoanAccount = null;
        target.etLoanDate = null;
        target.scrollView = null;


        // Removing each listener drops the views' references to the fragment, and nulling the
        // fields releases the views.
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296530.setOnClickListener(null);
        view2131296530 = null;
        view2131296828.setOnClickListener(null);
        view2131296828 = null;
        view2131296635.setOnClickListener(null);
        view2131296635 = null;
        view2131296938.setOnClickListener(null);
        view2131296938 = null;
    }
}
