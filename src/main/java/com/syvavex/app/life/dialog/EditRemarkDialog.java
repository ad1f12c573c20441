/*
 * Full-width bottom dialog for typing a remark while the current booked sum is shown. Every edit
 * is reported to the callback under the tag "remark", and the keyboard's Done or Enter action
 * calls doActionOk and closes the dialog. The soft keyboard is requested shortly after the views
 * are set up and on each show, and it is hidden on dismiss.
 */
package com.syvavex.app.life.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseDialog;
import com.common.lib.util.TDevice;
import com.common.lib.widget.XEditText;
import com.syvavex.app.life.R;

public class EditRemarkDialog extends BaseDialog {

    private Context mContext;
    private String mBookSum;
    private OnEditRemarkDialogCallback mCallbackListener;
    private String mRemark;


    @BindView(R.id.etRemark)
    XEditText etRemark;

    @BindView(R.id.layout)
    RelativeLayout layout;


    @BindView(R.id.calBookSum)
    TextView calBookSum;

    public EditRemarkDialog(Context context, String remark, OnEditRemarkDialogCallback remarkDialogCallback) {
        super(context);
        // Default shown until setBookSum is called; String.valueOf(0.00) yields "0.0".
        mBookSum = String.valueOf(0.00);
        this.mContext = context;
        mCallbackListener = remarkDialogCallback;
        mRemark = remark;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_calcu_edit_remark;
    }

    @Override
    protected boolean isFillDisplay() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    public void setBookSum(String bookSum) {
        this.mBookSum = bookSum;
        // The sum is stored even before the views are bound, and initViews shows the stored value
        // then.
        if (calBookSum != null)
            calBookSum.setText(mBookSum);

    }

    @Override
    protected void initViews() {
        super.initViews();

        // A null or empty remark leaves the field as laid out.
        if (!TextUtils.isEmpty(mRemark)) {
            etRemark.setText(mRemark);
        }

        calBookSum.setText(mBookSum);

        etRemark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Sends the whole current text, not just the change, so the callback holds the
                // latest remark; deleting everything sends an empty string.
                if (null != mCallbackListener)
                    mCallbackListener.onClickWithTag("remark", s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        etRemark.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (null != mCallbackListener) {
                        mCallbackListener.doActionOk();
                    }
                    dismiss();
                } else if (actionId == EditorInfo.IME_NULL) {
                    if (null != mCallbackListener) {
                        mCallbackListener.doActionOk();
                    }
                    dismiss();
                }
                // Returning true consumes every editor action, including ones neither branch
                // handles.
                return true;
            }
        });
        showInput();
    }

    private void showInput() {
        if (null != etRemark)
            etRemark.postDelayed(new Runnable() {
                @Override
                public void run() {
                    InputMethodManager inputManager =
                            (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(etRemark, 0);
                }
            }, 100);
    }

    @Override
    public void show() {
        super.show();
        // Asks for the keyboard again each time the dialog is shown.
        showInput();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Hides the keyboard after the dialog closes so it does not stay open over the screen
        // below.
        if (null != etRemark) TDevice.hideSoftKeyboard(etRemark);
    }

    public interface OnEditRemarkDialogCallback {
        /**
         * Receives a tag and the field's text; this dialog only sends the tag "remark".
         */
        void onClickWithTag(String text, String amount);

        void doActionOk();
    }
}
