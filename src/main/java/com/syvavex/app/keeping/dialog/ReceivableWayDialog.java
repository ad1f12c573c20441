/*
 * Bottom dialog for choosing a receivable kind. The cycle item sends 周期应收 with code "2", and the
 * general item sends 一般应收 with code "1", both through the caller's CallbackListener. Cancel sends
 * nothing, and every bound click then dismisses the dialog.
 */
package com.syvavex.app.keeping.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.syvavex.app.R;
import com.syvavex.app.util.CallbackListener;

public class ReceivableWayDialog extends BaseDialog {
    private CallbackListener mCallbackListener;

    public ReceivableWayDialog(Context context,CallbackListener listener) {
        // This calls the single-argument base constructor, so no bottom-entry theme is passed,
        // unlike LoanStatusDialog.
        super(context);
        this.mCallbackListener=listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_receivable_type;
    }

    @Override
    protected float getDialogWidthRate() {
        // The width rate is 0.9, whereas LoanStatusDialog overrides isFillDisplay to return false.
        return 0.9f;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    /**
     * The codes do not follow screen order: cycle sends 2 and general sends 1. A caller that
     * switches on the code must use these exact values, and a null listener skips the callback.
     */
    @OnClick({R.id.cycle_receivable, R.id.general_receivable, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cycle_receivable:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag("周期应收", String.valueOf(2));
                }
                break;
            case R.id.general_receivable:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag("一般应收", String.valueOf(1));
                }
                break;
        }
        dismiss();
    }
}
