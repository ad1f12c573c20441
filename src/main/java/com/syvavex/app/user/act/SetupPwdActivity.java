/*
 * Lets the user type a new password twice and submit it through the injected UserPresenter. Edits
 * to either field recompute whether the OK button is enabled. A click passes both strings to
 * setUpPwd, and the presenter's answer comes back through onResult, which shows its message and
 * closes the screen on success. If mSource is "login", closing the screen posts the success flag
 * on the EventBus. Most UserContract.View callbacks are left empty because this screen only reacts
 * to onResult and the loading hooks.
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

/**
 * 修改密码
 */

public class SetupPwdActivity extends BaseActivity<UserPresenter> implements UserContract.View {


    /**
     * Filled by SetupPwdActivity_ViewBinding. initView attaches the shared text listener to both
     * fields.
     */
    @BindView(R.id.etNewPwd)
    XEditText etNewPwd;
    @BindView(R.id.etRepeatNewPwd)
    XEditText etRepeatNewPwd;
    @BindView(R.id.btnOk)
    SuperButton btnOk;
    /**
     * Filled from the "source" intent extra by Jet.bind. It is only compared with "login" in
     * finish.
     */
    @JIntent("source")
    String mSource;
    /**
     * Stays false unless onResult reports success, so leaving by back press or after a failed
     * attempt posts false.
     */
    private boolean isMsuccess=false;

    @Override
    protected void beforeSetOnCotentView() {
        // Copies intent extras into the @JIntent fields, which is how mSource gets its value.
        Jet.bind(this);
    }

    @Override
    public void onServerLink(ServerLink info) {

    }

    @Override
    public void onCheckInSuccess(CheckInMsg mCheckMsg) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component around this activity as the view and has it inject this
        // activity, which is how mPresenter gets set before onViewClicked can use it.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectSetupPwd(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_setup_pwd;
    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_set_up_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // A white status bar needs light-mode (dark) icons to stay readable.
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.import_text));
        // Both fields share one listener, so an edit to either one rechecks the pair.
        etNewPwd.setOnXTextChangeListener(xTextChangeListener);
        etRepeatNewPwd.setOnXTextChangeListener(xTextChangeListener);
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
        // The message is shown whether or not the call succeeded. The type and code values are
        // ignored.
        ToastUtils.showShort(msg);
        if (isSuccess){
            // This must be set before finish(), because finish posts the flag's current value.
            isMsuccess=true;
            finish();
        }
    }

    /**
     * Every exit passes through here, back presses included (and again from onDestroy), so a
     * "login" caller receives one true or false answer under the "setUpPwd" tag, on the first call.
     */
    @Override
    public void finish() {
        // This has to be read before super.finish(), which makes isFinishing() return true. A
        // repeated call therefore sees false here and posts nothing.
        boolean isFirstFinish = !isFinishing();
        super.finish();
        if ("login".equals(mSource) && isFirstFinish){
            EventBus.getDefault().post(isMsuccess,"setUpPwd");
        }
    }

    private XEditText.OnXTextChangeListener xTextChangeListener = new XEditText.OnXTextChangeListener() {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // This runs on every keystroke. For example, "abc" against "ab" disables the button,
            // and "abc" against "abc" enables it.
            btnOk.setEnabled(checkInputValid());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };


    /**
     * An empty first field gives false even when both fields are empty. The comparison is exact
     * and case-sensitive, with no trimming.
     */
    private boolean checkInputValid() {
        String newPwd = etNewPwd.getText().toString();
        if (TextUtils.isEmpty(newPwd))
            return false;
        String newRepeatPwd = etRepeatNewPwd.getText().toString();
        return newPwd.equals(newRepeatPwd);
    }

    @OnClick(R.id.btnOk)
    public void onViewClicked() {
        // Both raw strings are sent. The enabled state means they matched when the button was
        // clicked, and the outcome arrives later in onResult.
        mPresenter.setUpPwd(etNewPwd.getText().toString(),etRepeatNewPwd.getText().toString());
    }

    @Override
    public void onRebateRed(RebateRedInfo info) {

    }

    @Override
    public void onRebateDoing(List<RebateLog> list) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> list) {

    }

    @Override
    public void onMineInfo(MineInfo mineInfo) {

    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount joinMoneyAccountInfo) {

    }
}
