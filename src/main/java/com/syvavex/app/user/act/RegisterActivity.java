/*
 * Runs the first registration step. The user enters a mobile number and, optionally, the etTJR
 * value, and must tick the agreement box before Next is enabled. Next asks the presenter to check
 * the number. On success, onResult routes to the next step and passes both values in the query
 * string; on failure it shows the presenter's message. A focus listener marks whichever input's
 * container is active. Tapping the elTJR row expands or collapses the section that holds etTJR,
 * with tjrIcon serving as its arrow.
 */
package com.syvavex.app.user.act;

import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.SpannableStringUtils;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.StringUtil;
import com.common.lib.util.ToastUtils;
import com.common.lib.util.inputhelper.InputManagerHelper;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.expandablelayout.ExpandableLayout;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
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
import com.syvavex.app.util.UIUtil;
import com.meiyou.router.Router;

import java.util.List;

public class RegisterActivity extends BaseActivity<UserPresenter> implements UserContract.View, View.OnFocusChangeListener {
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.etPhone)
    XEditText etPhone;
    @BindView(R.id.cvPhone)
    LinearLayout cvPhone;
    @BindView(R.id.etTJR)
    XEditText etTJR;
    @BindView(R.id.tjrIcon)
    ImageView tjrIcon;
    @BindView(R.id.elTJR)
    ExpandableLayout elTJR;
    @BindView(R.id.cvTJR)
    LinearLayout cvTJR;
    @BindView(R.id.cbServer)
    CheckBox cbServer;
    @BindView(R.id.cbText)
    TextView cbText;
    @BindView(R.id.btnNext)
    SuperButton btnNext;
    @BindView(R.id.btnLogin)
    TextView btnLogin;

    /**
     * Attached to both fields, so any edit re-runs checkValue, although only the phone text
     * affects the result.
     */
    private XEditText.OnXTextChangeListener onXTextChangeListener = new XEditText.OnXTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            checkValue();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // Only gaining focus does anything, and each case flips both containers, so once either
        // field has had focus exactly one container stays activated; before that, neither is.
        if (hasFocus) {
            switch (view.getId()) {
                case R.id.etPhone:
                    cvPhone.setActivated(true);
                    cvTJR.setActivated(false);
                    break;
                case R.id.etTJR:
                    cvTJR.setActivated(true);
                    cvPhone.setActivated(false);
                    break;
            }
        }
    }

    @Override
    public void onCheckInSuccess(CheckInMsg msg) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectRegisterFirst(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        // Binds the keyboard helper to the root container and the login link.
        InputManagerHelper.attachToActivity(this)
                .bind(container, btnLogin)
                .offset(2);
        // Two-tone text: the lead-in uses the hint colour, and the agreement title, built from the
        // app_name resource, uses the accent colour.
        cbText.setText(
                SpannableStringUtils.getBuilder("我已阅读并同意")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.hint_text))
                        .append("《" + getString(R.string.app_name) + "服务协议》")
                        .setForegroundColor(Color.parseColor("#FFD321"))
                        .create()
        );
        btnLogin.setText(
                SpannableStringUtils.getBuilder("已有账户？")
                        .setForegroundColor(ContextCompat.getColor(this, R.color.hint_text))
                        .append("直接登录")
                        .setForegroundColor(Color.parseColor("#FFD321"))
                        .create()
        );
        titleView.setTextColor(ContextCompat.getColor(this, R.color.import_text));
        etPhone.setXOnFocusChangeListener(this);
        etTJR.setXOnFocusChangeListener(this);
        etPhone.setOnXTextChangeListener(onXTextChangeListener);
        etTJR.setOnXTextChangeListener(onXTextChangeListener);
        elTJR.setArrowImage(tjrIcon);
        // Ticking the box does not fire the text watcher, so it re-runs the check itself.
        cbServer.setOnCheckedChangeListener((compoundButton, isChecked) -> {
            checkValue();
        });
    }

    // Next is enabled only for a valid mobile number with the agreement checked
    private void checkValue() {
        // Trace: a number that fails isMobileNO disables Next whether or not the box is ticked; a
        // number that passes leaves Next enabled only while the box is ticked.
        String mobile = etPhone.getText().toString();
        if (!StringUtil.isMobileNO(mobile)) {
            btnNext.setEnabled(false);
        } else {
            btnNext.setEnabled(cbServer.isChecked());
        }
    }

    @OnClick({R.id.btnLogin, R.id.btnNext, R.id.cbText, R.id.elTJR})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                Router.getInstance().run("meiyou:///login");
                break;
            case R.id.btnNext:
                // Only the phone number is sent for checking; etTJR is read later, in onResult.
                mPresenter.checkMobile(etPhone.getText().toString());
                break;
            case R.id.cbText:
                UIUtil.goWebUI(Constant.WebUrls.AGGREMENT_URL);
                break;
            case R.id.elTJR:
                elTJR.toggle();
                break;
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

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
        if (isSuccess) {
            // Both fields are read again when the result arrives, so any edit made while the check
            // was pending is what gets sent. Only the etTJR text goes through Uri.encode, so
            // characters such as & or spaces in it stay inside the soid parameter; the phone is
            // appended as typed.
            Router.getInstance().run("meiyou:///register_next?mobile=" + etPhone.getText().toString() + "&soid=" + Uri.encode(etTJR.getText().toString()));
        } else {
            // A failed check leaves the user on this screen with the message shown.
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onServerLink(ServerLink info) {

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

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount account) {

    }
}
