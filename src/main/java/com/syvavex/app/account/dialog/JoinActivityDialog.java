/*
 * Bottom sheet for choosing whether or how to join an activity. The chosen option is reported to
 * the CallbackListener as a label and an index, and any click closes the sheet.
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

public class JoinActivityDialog extends BaseDialog {

    /**
     * May be null. Clicks then only dismiss the sheet.
     */
    private CallbackListener mCallbackListener;

    public JoinActivityDialog(Context context, CallbackListener callbackListener) {
        // Uses the from-bottom dialog theme, which fits the bottom gravity below.
        super(context, R.style.Theme_Dialog_From_Bottom);
        mCallbackListener = callbackListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_record_join_activity;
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
    @OnClick({R.id.noJoin, R.id.firstRebate, R.id.mutiRebate, 2131296467})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.noJoin:
                if (mCallbackListener != null) {
                    // Tag is the array entry and value is its index as text. For example,
                    // firstRebate sends (joinActivityArray[1], "1"). Constant.joinActivityArray
                    // must hold at least three entries.
                    mCallbackListener.onClickWithTag(Constant.joinActivityArray[0]
                            , String.valueOf(0));
                }
                break;
            case R.id.firstRebate:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(Constant.joinActivityArray[1]
                            , String.valueOf(1));
                }
                break;
            case R.id.mutiRebate:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(Constant.joinActivityArray[2]
                            , String.valueOf(2));
                }
                break;
        }
        // Runs for every bound click, including after a callback.
        dismiss();
    }
}
