/*
 * Runs a phone-number login dialog as the view side of the user MVP contract. Text watchers on the
 * phone and code fields enable the send-code and login buttons only while the input passes
 * validation. Taps call UserPresenter, and its replies come back through onResult and
 * onWxLoginSuccess. setupFragmentComponent injects a presenter built with this dialog as its view.
 * A successful login passes the typed phone and the UserInfo to the listener set through
 * setLisener.
 */
package com.syvavex.app.user.dialog;

import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.base.BaseDialogFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StringUtil;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.CountDownButton;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.model.BackedInvestLog;
import com.syvavex.app.model.CheckInMsg;
import com.syvavex.app.model.MineInfo;
import com.syvavex.app.model.RebateLog;
import com.syvavex.app.model.RebateRedInfo;
import com.syvavex.app.model.ReciveMoneyAccount;
import com.syvavex.app.model.ServerLink;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.user.di.component.DaggerUserComponent;
import com.syvavex.app.user.di.module.UserModule;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.presenter.UserPresenter;
import com.syvavex.app.util.CallbackTListener;
import com.syvavex.app.util.JygjUtil;

import java.util.List;

public class LoginDialog extends BaseDialogFragment<UserPresenter> implements UserContract.View {

    @BindView(R.id.etPhone)
    XEditText etPhone;
    @BindView(R.id.btnCode)
    CountDownButton btnCode;
    @BindView(R.id.etCode)
    XEditText etCode;
    @BindView(R.id.btnLogin)
    SuperButton btnLogin;
    /**
     * Optional and may be null; in that case a successful login only dismisses the dialog.
     */
    private CallbackTListener mCallbackListener;

    @BindView(R.id.loginStatus)
    ImageView loginStatus;
    public void setLisener(CallbackTListener lisener) {
        this.mCallbackListener = lisener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_login;
    }

    @Override
    protected boolean isCanceledOnTouchOutside() {
        return false;
    }

    @Override
    protected boolean isFillDisplay() {
        return false;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    /**
     * Both buttons send the raw field text to the presenter. Valid input is enforced only through
     * the enabled state that the watchers set.
     */
    @OnClick({R.id.btnCode, R.id.btnLogin})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnCode:
                mPresenter.sendMsgForCode(etPhone.getText().toString());
                // Disabled right after the request so the code cannot be requested again while
                // waiting. onResult then either starts the countdown or re-enables the button on
                // failure.
                btnCode.setEnabled(false);
                break;
            case R.id.btnLogin:
                mPresenter.bindMobile(etPhone.getText().toString(),etCode.getText().toString());
                break;
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds a UserComponent whose UserModule holds this dialog as the view, then injects this
        // dialog's fields from it.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this))
                .build().injectBindDialog(this);
    }

    @Override
    public void initView(View rootView) {
        etPhone.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Skips updates while the fragment is not visible, so text set before it is shown
                // leaves the button states untouched.
                if (isVisible()) {
                    // The send-code button follows phone validity alone. Login needs both a valid
                    // phone and a valid code, so an invalid phone disables both buttons.
                    if (!StringUtil.isMobileNO(s.toString())) {
                        btnCode.setEnabled(false);
                        btnLogin.setEnabled(false);
                    } else {
                        btnCode.setEnabled(true);
                        String codeText = etCode.getText().toString();
                        if (!JygjUtil.isValidPhoneCode(codeText)) {
                            btnLogin.setEnabled(false);
                        } else {
                            btnLogin.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etCode.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (isVisible()) {
                    // Mirrors the phone watcher, so the login button ends in the same state
                    // whichever field changed last: it is enabled only when the code passes
                    // isValidPhoneCode and the phone passes isMobileNO.
                    if (!JygjUtil.isValidPhoneCode(s.toString())) {
                        btnLogin.setEnabled(false);
                    } else {
                        String phoneText = etPhone.getText().toString();
                        if (!StringUtil.isMobileNO(phoneText)) {
                            btnLogin.setEnabled(false);
                        } else {
                            btnLogin.setEnabled(true);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * Casts the host activity, so this dialog must be shown from a BaseActivity or a
     * ClassCastException is thrown; hideLoading below has the same rule.
     */
    @Override
    public void showLoading() {
        ((BaseActivity)getActivity()).showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity)getActivity()).hideWaitingDialog();
    }

    @Override
    public void onResult(String method, boolean isower, String s, int count_red) {
        // isower marks success and method names the request that replied. On success, "sendMsg"
        // starts the countdown and "msggetcode" writes the returned code into etCode, which fires
        // the code watcher and can enable login. On failure, "sendMsg" re-enables the send-code
        // button and the message s is shown as a toast. count_red is not read.
        if (isower) {
            switch (method) {
                case "sendMsg":
                    btnCode.startCountDown();
                    break;
                case "msggetcode":
                    etCode.setText(s);
                    break;
            }
        }else {
            if("sendMsg".equals(method)){
                btnCode.setEnabled(true);
            }
            ToastUtils.showShort(s);
        }
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {
        // Dismisses before notifying, then hands the phone text as typed, together with the
        // returned UserInfo, to the listener if one is set.
        dismiss();
        if (null != mCallbackListener)
            mCallbackListener.onClickWithTag(etPhone.getText().toString(), userInfo);

    }

    /**
     * This callback and the others after it are part of UserContract.View but are empty in this
     * dialog.
     */
    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount account) {

    }

    @Override
    public void onServerLink(ServerLink link) {

    }

    @Override
    public void onRebateRed(RebateRedInfo info) {

    }

    @Override
    public void onRebateDoing(List<RebateLog> log) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> log) {
    }

    @Override
    public void onCheckInSuccess(CheckInMsg checkInMsg) {

    }

    @Override
    public void onMineInfo(MineInfo mMineInfo) {

    }
}
