/*
 * Centred confirm dialog for an amount. setData stores a type, an amount and a pass-through value,
 * and setView shows a title chosen by type. On OK the value and type are reported to the
 * CallbackListener.
 */
package com.syvavex.app.account.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.syvavex.app.R;
import com.syvavex.app.util.CallbackListener;

public class PlatformDetailAmountDialog extends BaseDialog {

    @BindView(R.id.moneyAmount)
    TextView moneyAmount;
    @BindView(R.id.title)
    TextView title;
    /**
     * Only the value 3 changes the title. Any other number gets the default title.
     */
    private int mType;
    private String mAmount;
    /**
     * Not shown. It is returned unchanged as the callback tag.
     */
    private String value;
    private CallbackListener mCallbackListener;

    public PlatformDetailAmountDialog(Context context, CallbackListener callbackListener) {
        super(context);
        mCallbackListener = callbackListener;
    }

    public void setData(int type, String amount, String value) {
        mType = type;
        mAmount = amount;
        this.value = value;
        // May run before the views exist. setView then does nothing, and initViews applies the
        // stored data later.
        setView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_detail_money_amount;
    }

    @Override
    protected boolean isFillDisplay() {
        return false;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected void initViews() {
        setView();
    }

    public void setView() {
        // title is used as the bound-views check. moneyAmount is assumed bound whenever title is.
        if (title != null) {
            // Type 3 shows the debt-transfer repayment title. Any other type, for example 2, shows
            // the early repayment title.
            title.setText(mType == 3 ? "债权转让回款金额" : "提前回款金额");
            moneyAmount.setText(mAmount);
        }
    }

    @OnClick({R.id.btnOk, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancel:
                break;
            case R.id.btnOk:
                if (mCallbackListener != null) {
                    // Sends (value, type as text). For example, type 3 sends (value, "3"). Cancel
                    // sends nothing but still closes the dialog.
                    mCallbackListener.onClickWithTag(value, String.valueOf(mType));
                }
                break;
        }
        dismiss();
    }
}
