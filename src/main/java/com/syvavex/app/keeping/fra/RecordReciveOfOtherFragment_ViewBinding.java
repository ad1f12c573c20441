/*
 * Binds a RecordReciveOfOtherFragment to its inflated layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it in the fragment. It also routes
 * clicks on three views to the fragment's onViewClicked. Those three views are kept here as well
 * so unbind can detach their listeners. Build it once the layout exists and call unbind once when
 * the view goes away; a second call throws.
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

public class RecordReciveOfOtherFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private RecordReciveOfOtherFragment target;

    /**
     * Keep the clickable views so unbind can remove their listeners; the third one has no field on
     * the fragment, so only this class holds it.
     */
    private View view2131297147;
    private View view2131296408;
    private View view2131296525;

    @UiThread
    public RecordReciveOfOtherFragment_ViewBinding(final RecordReciveOfOtherFragment target, View source) {
        this.target = target;

        // Reused for each view that needs a listener, and saved into its own field before the next
        // lookup overwrites it.
        View view;
        target.etAccountReceivable = Utils.findRequiredViewAsType(source, R.id.et_account_receivable, "field 'etAccountReceivable'", XEditText.class);
        target.etBorrowingAmount = Utils.findRequiredViewAsType(source, R.id.et_borrowing_amount, "field 'etBorrowingAmount'", XEditText.class);
        // findRequiredView fails when the id is missing from the layout; the description names the
        // field and method so the failure says which binding broke.
        view = Utils.findRequiredView(source, R.id.value_expiration_reminder, "field 'valueExpirationReminder' and method 'onViewClicked'");
        target.valueExpirationReminder = Utils.castView(view, R.id.value_expiration_reminder, "field 'valueExpirationReminder'", TextView.class);
        view2131297147 = view;
        // DebouncingOnClickListener ignores rapid repeat clicks. All three listeners forward the
        // clicked view to the same onViewClicked, so that method must tell the views apart by the
        // view it receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.valueDateOfOccurrence = Utils.findRequiredViewAsType(source, R.id.value_date_of_occurrence, "field 'valueDateOfOccurrence'", TextView.class);
        target.switchExpirationReminder = Utils.findRequiredViewAsType(source, R.id.switch_expiration_reminder, "field 'switchExpirationReminder'", SwitchButton.class);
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
        // This view only takes a click and fills no field on the fragment, hence the method-only
        // description.
        view = Utils.findRequiredView(source, R.id.date_of_occurrence_btn, "method 'onViewClicked'");
        view2131296525 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        RecordReciveOfOtherFragment target = this.target;
        // Throwing here turns a second unbind into an error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the fragment's old views be released even if the fragment
        // instance outlives them.
        target.etAccountReceivable = null;
        target.etBorrowingAmount = null;
        target.valueExpirationReminder = null;
        target.valueDateOfOccurrence = null;
        target.switchExpirationReminder = null;
        target.etRemark = null;
        target.btnOk = null;

        // Listeners are removed before the references are dropped, so the detached views no longer
        // reach the fragment through the anonymous listeners.
        view2131297147.setOnClickListener(null);
        view2131297147 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131296525.setOnClickListener(null);
        view2131296525 = null;
    }
}
