/*
 * Centered dialog for editing a monthly budget amount, with that month's spending shown beneath
 * it. setData stores its values and setView applies them once the bound fields exist, and
 * initViews applies them again after binding, so the call order does not matter. Pressing OK sends
 * the typed amount to the CallbackListener, and either button closes the dialog.
 */
package com.syvavex.app.life.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseDialog;
import com.common.lib.widget.XEditText;
import com.syvavex.app.life.R;
import com.syvavex.app.util.CallbackListener;
import com.syvavex.app.util.JygjUtil;

public class EditMonthBudgetDialog extends BaseDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.lastMonthPay)
    TextView lastMonthPay;
    @BindView(R.id.moneyAmount)
    XEditText moneyAmount;
    private CallbackListener mCallbackListener;
    private String mAmount;
    private String mPay;

    public EditMonthBudgetDialog(Context context, CallbackListener listener) {
        super(context);
        this.mCallbackListener = listener;
    }

    public void setData(String amount, String pay) {
        this.mAmount = amount;
        this.mPay = pay;
        setView();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_edit_month_budget;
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
        // Passes the bounds 0.0 and 99999999.99 for the amount field to JygjUtil.
        JygjUtil.setEditTextRegin(moneyAmount, 0.0, 99999999.99);
        setView();
    }

    public void setView() {
        // title stays null until the views are bound, so this check skips the update when setData
        // runs first; initViews then fills the fields from the stored values.
        if (null != title) {
            moneyAmount.setText(mAmount);
            // The spending of the budget's own month.
            lastMonthPay.setText("当月支出" + mPay);
        }
    }

    @OnClick({R.id.btnOk, R.id.btnCancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                if (null != mCallbackListener) {
                    // The tag is the string "1" and the value is the raw field text; Cancel sends
                    // nothing.
                    mCallbackListener.onClickWithTag(String.valueOf(1), moneyAmount.getText().toString());
                }
                break;
        }
        dismiss();
    }
}
