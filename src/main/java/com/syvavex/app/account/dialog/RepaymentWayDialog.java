/*
 * Bottom sheet for choosing a repayment method. Each option reports an entry of
 * Constant.repamentWayArray and a numeric code to the CallbackListener, then the sheet closes.
 */
package com.syvavex.app.account.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.util.CallbackListener;

public class RepaymentWayDialog extends BaseDialog {
    private CallbackListener mCallbackListener;

    public RepaymentWayDialog(Context context, CallbackListener callbackListener) {
        super(context);
        mCallbackListener = callbackListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_record_repayment_way;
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
    @OnClick({R.id.expireBackWithInterest, R.id.equalInterest, R.id.monthInterest, 2131296467})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.expireBackWithInterest:
                if (mCallbackListener != null) {
                    // The value is the array index plus one. For example, equalInterest sends
                    // (repamentWayArray[1], "2"), unlike JoinActivityDialog, which sends the index
                    // itself. The array needs at least three entries.
                    mCallbackListener.onClickWithTag(Constant.repamentWayArray[0]
                            , String.valueOf(1));
                }
                break;
            case R.id.equalInterest:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(Constant.repamentWayArray[1]
                            , String.valueOf(2));
                }
                break;
            case R.id.monthInterest:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(Constant.repamentWayArray[2]
                            , String.valueOf(3));
                }
                break;
        }
        // Runs for every bound click, including after a callback.
        dismiss();
    }
}
