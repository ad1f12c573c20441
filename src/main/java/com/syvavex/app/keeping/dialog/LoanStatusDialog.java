/*
 * Bottom dialog with one status choice. Tapping the backed item sends the label 已还 with code "0"
 * to the caller's CallbackListener, and tapping cancel sends nothing. Either tap then closes the
 * dialog.
 */
package com.syvavex.app.keeping.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.syvavex.app.R;
import com.syvavex.app.util.CallbackListener;

public class LoanStatusDialog extends BaseDialog {
    private CallbackListener mCallbackListener;

    public LoanStatusDialog(Context context, CallbackListener listener) {
        // The bottom-entry theme goes with the BOTTOM gravity returned by getGravity.
        super(context, R.style.Theme_Dialog_From_Bottom);
        this.mCallbackListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_loan_detail_to_set_status;
    }

    @Override
    protected boolean isFillDisplay() {
        return false;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * Both ids reach dismiss(), so the dialog closes on either tap. A null listener only skips the
     * callback.
     */
    @OnClick({R.id.backed, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backed:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag("已还", String.valueOf(0));
                }
                break;
        }
        dismiss();
    }
}
