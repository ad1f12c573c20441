/*
 * Bottom sheet offering delete or edit. The choice is reported to the CallbackListener as a pair
 * of numeric strings, then the sheet closes.
 */
package com.syvavex.app.account.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.syvavex.app.R;
import com.syvavex.app.util.CallbackListener;

public class PlatformSettingDialog extends BaseDialog {

    private CallbackListener mCallbackListener;

    public PlatformSettingDialog(Context context, CallbackListener callbackListener) {
        super(context);
        mCallbackListener = callbackListener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_detail_set_up;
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
     * A bound view whose id matches no case below only closes the sheet.
     */
    @OnClick({R.id.deleteBtn, R.id.editBtn, 2131296467})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.deleteBtn:
                if (mCallbackListener != null) {
                    // Delete sends ("0","1") and edit sends ("1","2"). The value is the tag plus
                    // one.
                    mCallbackListener.onClickWithTag(String.valueOf(0)
                            , String.valueOf(1));
                }
                break;
            case R.id.editBtn:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(String.valueOf(1)
                            , String.valueOf(2));
                }
                break;
        }
        // Closes after each click, whether or not a listener is set.
        dismiss();
    }
}
