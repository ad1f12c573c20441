/*
 * First step of password recovery, where the user enters a phone number and an SMS code. The two
 * field listeners keep the buttons in step with the input. countDownBtn asks the presenter to send
 * a code, and btnLogin opens the next step through Router with the mobile number and code in the
 * query. An int event tagged "find_pwd" closes this screen. The other UserContract.View callbacks
 * are empty.
 */
package com.syvavex.app.user.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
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
import com.meiyou.router.Router;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class FindPwdActivity
        extends BaseActivity<UserPresenter>
        implements UserContract.View {

    @BindView(R.id.etPhone)
    XEditText etPhone;
    @BindView(R.id.etCode)
    XEditText etCode;
    @BindView(R.id.btnLogin)
    SuperButton btnLogin;
    @BindView(R.id.countDownBtn)
    CountDownButton countDownBtn;

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects through the component's method for this screen, not the plain inject used by
        // other activities.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectFindPwdPhone(this);
    }

    @Override
    public void onCheckInSuccess(CheckInMsg msg) {

    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onMineInfo(MineInfo info) {

    }

    @Override
    public void onServerLink(ServerLink info) {

    }

    @Override
    protected int getTitleRes() {
        return R.string.title_find_pwd;
    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitingDialog();
    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        // Every successful result starts the countdown. A failure shows a toast and re-enables
        // countDownBtn when the phone is still valid.
        if (isSuccess) {
            countDownBtn.startCountDown();
        } else {
            ToastUtils.showShort(msg);
            countDownBtn.setEnabled(StringUtil.isMobileNO(etPhone.getText().toString()));
        }
    }

    @Override
    public void onRebateRed(RebateRedInfo info) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_pwd;
    }

    /**
     * Runs when an int event tagged "find_pwd" reaches this activity; the value is ignored and the
     * screen just closes.
     */
    @Subscriber(tag = "find_pwd")
    public void setUpPwd(int type) {
        finish();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        // The code button stays off until the phone listener sees a valid mobile number.
        countDownBtn.setEnabled(false);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.import_text));
        etPhone.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An invalid phone disables both buttons. A valid phone enables countDownBtn, but
                // btnLogin also needs a non-empty code.
                if (!StringUtil.isMobileNO(s.toString())) {
                    countDownBtn.setEnabled(false);
                    btnLogin.setEnabled(false);
                } else {
                    countDownBtn.setEnabled(true);
                    String tjr = etCode.getText()
                            .toString();
                    if (TextUtils.isEmpty(tjr)) {
                        btnLogin.setEnabled(false);
                    } else {
                        btnLogin.setEnabled(true);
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
                // Mirrors the phone listener from the code side: btnLogin turns on only when the
                // code is non-empty and the phone passes StringUtil.isMobileNO.
                if (TextUtils.isEmpty(s)) {
                    btnLogin.setEnabled(false);
                } else {
                    String tjr = etPhone.getText()
                            .toString();
                    if (!StringUtil.isMobileNO(tjr)) {
                        btnLogin.setEnabled(false);
                    } else {
                        btnLogin.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btnLogin, R.id.countDownBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // The mobile number and code are added to the query string exactly as typed.
                Router.getInstance()
                        .run("meiyou:///findpwdnext"
                                + "?mobile="
                                + etPhone.getText()
                                .toString()
                                + "&code="
                                + etCode.getText()
                                .toString());
                break;
            case R.id.countDownBtn:
                // Disabled before the request so that repeated taps can't send several codes;
                // onResult either starts the countdown or enables it again.
                countDownBtn.setEnabled(false);
                mPresenter.sendMsgForFindPwd(etPhone.getText()
                        .toString());
                break;
            default:
                break;
        }
    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount account) {

    }

    @Override
    public void onRebateDoing(List<RebateLog> list) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> list) {

    }

}
