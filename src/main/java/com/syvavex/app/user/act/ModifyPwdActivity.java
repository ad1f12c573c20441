/*
 * Lets a signed-in user change their password. All three text fields share one watcher that
 * re-runs checkInputValid on every edit, and that result enables or disables the confirm button. A
 * click passes the three raw strings to the injected presenter, which answers through the
 * UserContract.View callbacks. Only onResult and the loading hooks do anything here; the other
 * callbacks are empty. After a successful change the activity announces a login-status change,
 * clears stored auth, opens the login route and finishes, so the user has to sign in again.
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
import com.syvavex.app.httpconfig.UserManager;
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

import org.simple.eventbus.EventBus;

public class ModifyPwdActivity extends BaseActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.etOldPwd)
    XEditText etOldPwd;
    @BindView(R.id.etNewPwd)
    XEditText etNewPwd;
    @BindView(R.id.etRepeatNewPwd)
    XEditText etRepeatNewPwd;
    @BindView(R.id.btnOk)
    SuperButton btnOk;

    /**
     * Shared by all three password fields, so an edit in any of them re-evaluates the button
     * against the current contents of all three; only onTextChanged acts, and the before/after
     * hooks are left empty.
     */
    private XEditText.OnXTextChangeListener xTextChangeListener = new XEditText.OnXTextChangeListener() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            btnOk.setEnabled(checkInputValid());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public void onServerLink(ServerLink info) {

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the user component with this activity as the module's view and injects it, which
        // fills mPresenter for onViewClicked to use.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectModifyPwd(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_modify_pwd;
    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {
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
    public void onCheckInSuccess(CheckInMsg msg) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        // The presenter's message is toasted on failure as well as on success.
        ToastUtils.showShort(msg);
        if (isSuccess) {
            // Posts false under the login-status tag before the auth is cleared and the login
            // screen is opened, so subscribers learn of the change first.
            EventBus.getDefault().post(false, "user_login_status_change_tag");
            UserManager.getInstance().clearAuth();
            Router.getInstance().run("meiyou:///login");
            // Finishing removes this screen from the back stack, so backing out of login does not
            // return to a form for a session that no longer exists.
            finish();
        }
    }

    // Valid when old and new passwords are filled in and the repeated new password matches
    private boolean checkInputValid() {
        // Example: old "a", new "b1", repeat "b1" gives true; repeat "b" gives false; an empty old
        // password gives false without reading the other fields. The repeat field needs no
        // emptiness check of its own, because it must equal a non-empty new password.
        boolean valid = false;
        String oldPwd = etOldPwd.getText().toString();
        if (!TextUtils.isEmpty(oldPwd)) {
            String newPwd = etNewPwd.getText().toString();
            if (!TextUtils.isEmpty(newPwd)) {
                String newRepeatPwd = etRepeatNewPwd.getText().toString();
                valid = newPwd.equals(newRepeatPwd);
            }
        }
        return valid;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_modify_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.import_text));
        // The button keeps its layout state until the first edit, because the check runs only from
        // the watcher.
        etOldPwd.setOnXTextChangeListener(xTextChangeListener);
        etNewPwd.setOnXTextChangeListener(xTextChangeListener);
        etRepeatNewPwd.setOnXTextChangeListener(xTextChangeListener);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick(R.id.btnOk)
    public void onViewClicked() {
        // All three values, including the repeat, go to the presenter as typed, with no trimming.
        mPresenter.modifyPwd(etOldPwd.getText().toString(), etNewPwd.getText().toString(), etRepeatNewPwd.getText().toString());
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
