/*
 * Second step of password recovery: takes a new password typed twice and submits it with the
 * mobile number and verification code that arrive as intent extras. Jet.bind fills mMobile and
 * mCode before the layout is set, and Dagger injection supplies the presenter. The two text
 * listeners keep the submit button enabled only while both fields hold the same non-empty text.
 * The presenter's findPwd outcome comes back through onResult, which on success posts an event
 * tagged "find_pwd" and closes the screen. The other UserContract.View callbacks are left empty
 * here.
 */
package com.syvavex.app.user.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.ToastUtils;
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
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;

import java.util.List;

import org.simple.eventbus.EventBus;

public class FindPwdNextActivity extends BaseActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.etPwd)
    XEditText etPwd;
    @BindView(R.id.etPwdRepeat)
    XEditText etPwdRepeat;
    @BindView(R.id.btnLogin)
    SuperButton btnLogin;
    /**
     * Filled from the "mobile" intent extra by Jet.bind and passed unchanged to findPwd; mCode
     * below is filled the same way from "code".
     */
    @JIntent("mobile")
    String mMobile;
    @JIntent("code")
    String mCode;

    @Override
    public void onServerLink(ServerLink info) {

    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount account) {

    }

    @Override
    public void onCheckInSuccess(CheckInMsg msg) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component with a UserModule bound to this view and injects mPresenter,
        // which onViewClicked needs, so this must run before any click is handled.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectFindPwd(this);
    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

    }

    @Override
    protected void beforeSetOnCotentView() {
        // Runs before the content view is set, so mMobile and mCode already hold their extras by
        // the time initView runs or the button can be clicked.
        Jet.bind(this);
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
        // On success the event is posted with the value 1 under the tag "find_pwd" before
        // finish(), so subscribers to that tag hear of it while this screen closes; on failure the
        // server message is shown and the screen stays open for another try.
        if (isSuccess) {
            ToastUtils.showShort("找回密码成功");
            EventBus.getDefault().post(1, "find_pwd");
            finish();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_find_pwd_next;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.import_text));
        etPwd.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Each listener gets only its own field's text, so it reads the other field
                // directly: with etPwd "abc" and the repeat field "abc" the button is enabled, and
                // typing "abcd" here disables it again.
                String pwd = charSequence.toString();
                if (TextUtils.isEmpty(pwd)) {
                    btnLogin.setEnabled(false);
                } else {
                    String pwdRe = etPwdRepeat.getText().toString();
                    if (!pwd.equals(pwdRe)) {
                        btnLogin.setEnabled(false);
                    } else {
                        btnLogin.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        etPwdRepeat.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Mirror of the etPwd listener: an empty repeat field, or one that differs from
                // etPwd, keeps the button disabled.
                if (TextUtils.isEmpty(charSequence)) {
                    btnLogin.setEnabled(false);
                } else {
                    String pwd = etPwd.getText().toString();
                    if (!charSequence.toString().equals(pwd)) {
                        btnLogin.setEnabled(false);
                    } else {
                        btnLogin.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_find_pwd;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btnLogin)
    public void onViewClicked() {
        // Only etPwd is sent; the button can only be enabled while the repeat field holds the same
        // text.
        mPresenter.findPwd(mMobile, mCode, etPwd.getText().toString());
    }

    @Override
    public void onRebateRed(RebateRedInfo info) {

    }

    @Override
    public void onRebateDoing(List<RebateLog> logs) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> logs) {

    }

    @Override
    public void onMineInfo(MineInfo info) {

    }
}
