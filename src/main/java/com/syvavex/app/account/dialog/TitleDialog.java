/*
 * Centred dialog with a title, a body and two buttons. The caller stores the title, body, value
 * and listener, and initViews copies the texts into the bound views. Either button reports YES or
 * NO together with the stored value, then closes the dialog. The nested Builder sets the same
 * fields on one instance.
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

/**
 * 默认有标题的dialog
 */
public class TitleDialog extends BaseDialog {

    /**
     * Tags sent to the listener. Receivers compare against these constants.
     */
    public static final String YES = "yes";
    public static final String NO = "no";
    @BindView(R.id.title)
    TextView titleView;
    @BindView(R.id.content)
    TextView contentView;
    private CallbackListener mCallbackListener;
    private String title;
    private String content;
    /**
     * Starts non-null, so the callback gets a non-null value unless setValue(null) is called.
     */
    private String value = "";

    public TitleDialog(Context context) {
        super(context, R.style.Theme_Dialog_From_Right);
    }

    public void setCallbackListener(CallbackListener callbackListener) {
        mCallbackListener = callbackListener;
    }

    /**
     * Only stored. The text appears when initViews runs, and a call made after that does not
     * change the view.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_call_server;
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
        // Reads the fields once, so setTitle and setContent must come before the views are
        // initialised.
        titleView.setText(title);
        contentView.setText(content);
    }

    @OnClick({R.id.btnCancle, R.id.btnOk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCancle:
                if (mCallbackListener != null) {
                    // Cancel and OK differ only in the tag. Both pass the same stored value.
                    mCallbackListener.onClickWithTag(TitleDialog.NO, value);
                }
                break;
            case R.id.btnOk:
                if (mCallbackListener != null) {
                    mCallbackListener.onClickWithTag(TitleDialog.YES, value);
                }
                break;
        }
        // Closes after either button, even without a listener.
        dismiss();
    }

    /**
     * Creates the dialog at construction and only forwards setters to it. It has no value setter,
     * so call setValue on the built dialog.
     */
    public static class Builder {
        private TitleDialog titleDialog;

        public Builder(Context context) {
            titleDialog = new TitleDialog(context);
        }

        public Builder setCallback(CallbackListener callback) {
            titleDialog.setCallbackListener(callback);
            return this;
        }

        public Builder setTitle(String title) {
            titleDialog.setTitle(title);
            return this;
        }

        public Builder setContent(String content) {
            titleDialog.setContent(content);
            return this;
        }

        public TitleDialog build() {
            // Returns the same instance on every call. Building twice does not create two dialogs.
            return titleDialog;
        }
    }
}
