/*
 * Final registration step: takes the mobile number, verification code and soid value supplied with
 * the launching intent, collects a password, and submits all four to the presenter's register
 * call. The register button is enabled only while the password field has text. A successful result
 * routes to the main screen and posts a login-status change on the event bus; a failure shows the
 * returned message as a toast. The only presenter call made here is register, and the other
 * UserContract.View callbacks are left empty.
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
import com.meiyou.router.Router;

import java.util.List;

import org.simple.eventbus.EventBus;

public class RegisterDoubleNextActivity extends BaseActivity<UserPresenter> implements UserContract.View {


    @BindView(R.id.etPwd)
    XEditText etPwd;
    @BindView(R.id.btnRegister)
    SuperButton btnRegister;

    @JIntent("code")
    String mCode;

    @JIntent("soid")
    String mSoid;

    @JIntent("mobile")
    String mMobile;

    /**
     * Holds the password read at the latest click and is overwritten on every click.
     */
    private String pwd;


    @Override
    protected void beforeSetOnCotentView() {
        // Fills mCode, mSoid and mMobile. onViewClicked passes them to register, so this binding
        // must happen before any click.
        Jet.bind(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_register;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_double_next_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Uses the same white status bar, light mode and title color as the previous register
        // screen.
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.import_text));

        etPwd.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The button follows only emptiness. Clearing the field to "" disables it and
                // typing one character enables it again; length and strength are not checked here.
                if (TextUtils.isEmpty(s)) {
                    btnRegister.setEnabled(false);
                } else {
                    btnRegister.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Makes this activity the view for UserModule and injects through injectRegister, which
        // supplies the mPresenter used on click.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectRegister(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btnRegister)
    public void onViewClicked() {
        // The text is read at click time and passed unchanged, in the order mobile, password,
        // code, soid.
        pwd = etPwd.getText().toString();
        mPresenter.register(mMobile, pwd, mCode, mSoid);
    }

    @Override
    public void onResult(String requestType, boolean success, String msg, int resultType) {
        if (success) {
            // The route string and the event tag must match the route registration and the
            // subscriber's tag exactly; the posted value true is the event payload.
            Router.getInstance().run("meiyou:///main");
            EventBus.getDefault().post(true, "user_login_status_change_tag");
        } else {
            // The button is left enabled after a failure, so the user can change the password and
            // submit again.
            ToastUtils.showShort(msg);
        }

    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitingDialog();
    }

    /**
     * Empty because register is the only presenter call this screen makes.
     */
    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onCheckInSuccess(CheckInMsg msg) {

    }

    @Override
    public void onMineInfo(MineInfo info) {

    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount account) {

    }

    @Override
    public void onRebateDoing(List<RebateLog> rebateLogs) {

    }

    @Override
    public void onRebateRed(RebateRedInfo info) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> logs) {

    }

    @Override
    public void onServerLink(ServerLink info) {

    }


}
