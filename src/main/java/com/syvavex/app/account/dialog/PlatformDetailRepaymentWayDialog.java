/*
 * Bottom sheet of repayment-state choices. Each choice reports a fixed pair of numeric strings to
 * the CallbackListener, and any click closes the sheet.
 */
package com.syvavex.app.account.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.syvavex.app.R;
import com.syvavex.app.util.CallbackListener;

public class PlatformDetailRepaymentWayDialog extends BaseDialog {

    private CallbackListener mCallbackListener;

    public PlatformDetailRepaymentWayDialog(Context context, CallbackListener callbackListener) {
        super(context);
        mCallbackListener = callbackListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_detail_repayment_way;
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
     * A bound view whose id matches no case below reaches only dismiss.
     */
    @OnClick({R.id.rightTransfer, R.id.advanceBackMoney, R.id.outOfData, R.id.hadBackMoeny, 2131296467})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The pairs are chosen independently, and tag and value need not match. rightTransfer
            // sends ("3","3"), advanceBackMoney ("4","2"), outOfData ("2","-1") and hadBackMoeny
            // ("1","1"). Receivers must read both strings.
            case R.id.rightTransfer:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(String.valueOf(3)
                            ,String.valueOf(3));
                }
                break;
            case R.id.advanceBackMoney:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(String.valueOf(4)
                            ,String.valueOf(2));
                }
                break;
            case R.id.outOfData:
                if (mCallbackListener != null) {
                    // The only choice whose value is negative.
                    mCallbackListener.onClickWithTag(String.valueOf(2)
                            ,String.valueOf(-1));
                }
                break;
            case R.id.hadBackMoeny:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(String.valueOf(1)
                            ,String.valueOf(1));
                }
                break;
        }

        // Runs for every bound click, with or without a listener.
        dismiss();
    }
}
