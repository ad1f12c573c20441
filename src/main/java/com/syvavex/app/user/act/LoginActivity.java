/*
 * Login screen offering phone and password login, WeChat authorization login, and links to
 * password recovery and registration. Password login goes through the presenter's login and
 * returns via onResult; WeChat login sends an auth request, takes the code from the "wxLogin"
 * event tag, and handles the user in onWxLoginSuccess. Completed logins end in handleUserInfo,
 * which posts the login-status event, optionally routes on to the screen named by the "source"
 * extra with the other extras as a query string, and finishes. An account without a bound mobile
 * first goes through LoginDialog under a temporary token and may be sent on to set a password,
 * whose outcome returns through the "setUpPwd" event.
 */
package com.syvavex.app.user.act;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.StringUtil;
import com.common.lib.util.ToastUtils;
import com.common.lib.util.inputhelper.InputManagerHelper;
import com.common.lib.widget.XEditText;
import com.common.lib.widget.supertv.SuperButton;
import com.syvavex.app.R;
import com.syvavex.app.app.App;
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
import com.syvavex.app.user.dialog.LoginDialog;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.presenter.UserPresenter;
import com.syvavex.app.util.CallbackTListener;
import com.syvavex.app.util.UIUtil;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.meiyou.router.Router;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class LoginActivity extends BaseActivity<UserPresenter> implements UserContract.View, View.OnFocusChangeListener {
    @BindView(R.id.etPhone)
    XEditText etPhone;
    @BindView(R.id.etPwd)
    XEditText etPwd;
    @BindView(R.id.btnLogin)
    SuperButton btnLogin;
    @BindView(R.id.tvRegister)
    TextView tvRegister;
    @BindView(R.id.tvFindPwd)
    TextView tvFindPwd;
    @BindView(R.id.container)
    ConstraintLayout container;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.cvPhone)
    LinearLayout cvPhone;
    @BindView(R.id.cvPwd)
    LinearLayout cvPwd;

    /**
     * Route name to open after a completed login, set by Jet.bind from the "source" extra; when
     * empty, handleUserInfo only closes the screen.
     */
    @JIntent("source")
    String mSource;
    /**
     * Created on the first unbound WeChat login and reused for later ones in this activity.
     */
    private LoginDialog mLoginDialog;

    public void wxLogin() {
        App app = (App) App.getInstance();
        // Without the WeChat client only a toast is shown and no request is sent.
        if (!app.mWxApi.isWXAppInstalled()) {
            ToastUtils.showShort("您还未安装微信客户端");
        } else {
            final SendAuth.Req req = new SendAuth.Req();
            // The snsapi_userinfo scope asks for user-info authorization; the resulting code is
            // taken up by WxLogin below when posted under the "wxLogin" tag.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo";
            app.mWxApi.sendReq(req);
        }

    }

    @Subscriber(tag = "wxLogin")
    public void WxLogin(String code) {
        mPresenter.wxLoginGetUserInfo(code);
    }

    @Subscriber(tag = "setUpPwd")
    public void setUpPwd(boolean isSuccess) {
        // true continues as a completed login, including routing to mSource; false closes the
        // screen without routing.
        if (isSuccess) {
            handleUserInfo();
        } else {
            finish();
        }
    }


    @Override
    public void onCheckInSuccess(CheckInMsg msg) {

    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {
        // An account with no bound mobile must bind one through LoginDialog before it is saved;
        // otherwise the user is saved and handled as a normal login.
        if (userInfo.isNotBindMobile()) {
            if (mLoginDialog == null) {
                mLoginDialog = new LoginDialog();
            }

            // The WeChat token is kept as a temporary token while the dialog runs and is cleared
            // once the dialog reports a user.
            UserManager.getInstance().setTempToken(userInfo.getToken());
            mLoginDialog.setLisener(new CallbackTListener<UserInfo>() {
                @Override
                public void onClickWithTag(String key, UserInfo value) {
                    // When the returned user has no password (notPwd 1) it gets the WeChat login's
                    // token before being saved; other users keep the token the dialog returned.
                    if (value.getNotPwd() == 1) {
                        value.setToken(userInfo.getToken());
                    }
                    UserManager.getInstance().setTempToken(null);
                    mPresenter.saveUserData(value);
                    EventBus.getDefault().post(true, "user_login_status_change_tag");
                    // A user with no password is routed to set one, with source=login, and this
                    // screen stays open; its result comes back through setUpPwd. Others just close
                    // here, so this path does not route to mSource.
                    if (value.getNotPwd() == 1) {
                        Router.getInstance().run("meiyou:///login/setuppwd?source=login");
                    } else {
                        LoginActivity.this.finish();
                    }
                }
            });
            mLoginDialog.show(getSupportFragmentManager(), "dialog");
        } else {
            // Saves the user before handleUserInfo posts the status event and closes the screen.
            mPresenter.saveUserData(userInfo);
            handleUserInfo();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void handleUserInfo() {
        EventBus.getDefault().post(true, "user_login_status_change_tag");
        if (!TextUtils.isEmpty(mSource)) {
            // Builds a query string from every extra except "source". Example: extras
            // source=browser, url=u, id=5 give "?url=<parsed u>&id=5", in the order the bundle's
            // keySet returns.
            Bundle bundle = getIntent().getExtras();
            String data = "";
            if (bundle != null) {
                int position = 0;
                for (String key :
                        bundle.keySet()) {
                    // Every extra is read as a String. Only "url" is passed through toParseParam;
                    // the other values are percent-encoded.
                    String value = (String) bundle.get(key);
                    if ("url".equals(key)) {
                        value = UIUtil.toParseParam(value);
                    } else {
                        value = Uri.encode(value);
                    }
                    // "source" is skipped after encoding, and position only counts keys that were
                    // appended, so the first kept key still gets "?" even when "source" comes
                    // first.
                    if ("source".equals(key)) {
                        continue;
                    }
                    if (position == 0) {
                        data = data + "?" + key + "=" + value;
                    } else {
                        data = data + "&" + key + "=" + value;
                    }
                    position++;
                }
            }
            // "browser" is routed at the top level; any other source is resolved under login/,
            // e.g. source "setuppwd" with no other extras opens login/setuppwd.
            if ("browser".equals(mSource)) {
                Router.getInstance().run("meiyou:///" + mSource + data);
            } else {
                Router.getInstance().run("meiyou:///login/" + mSource + data);
            }
        }
        // Runs whether or not a route was opened, so the login screen never stays behind the next
        // one.
        finish();
    }

    @Override
    protected void beforeSetOnCotentView() {
        Jet.bind(this);
    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    @Override
    public void onServerLink(ServerLink info) {

    }

    @Override
    public void hideLoading() {
        hideWaitingDialog();

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        // The type and code arguments are ignored; any success is treated as a completed login.
        if (isSuccess) {
            handleUserInfo();
        } else {
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects mPresenter, which every login path uses; must run before any click or event is
        // handled.
        DaggerUserComponent.builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectLogin(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_login;
    }


    @Override
    public void onFocusChange(View view, boolean b) {
        // Acts only on gaining focus: the focused field's container is activated and the other one
        // is cleared, so while either field has focus just one container is highlighted.
        if (b) {
            switch (view.getId()) {
                case R.id.etPhone:
                    cvPhone.setActivated(true);
                    cvPwd.setActivated(false);
                    break;
                case R.id.etPwd:
                    cvPwd.setActivated(true);
                    cvPhone.setActivated(false);
                    break;
            }
        }
    }

    @Override
    protected boolean isShowTitleBar() {
        return false;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        InputManagerHelper.attachToActivity(this).bind(container, btnLogin).offset(16);
        etPhone.setXOnFocusChangeListener(this);
        etPwd.setXOnFocusChangeListener(this);
        etPhone.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The button is enabled only when the phone passes StringUtil.isMobileNO and the
                // password is non-empty; each listener checks its own text and reads the other
                // field's current text.
                if (!StringUtil.isMobileNO(charSequence.toString())) {
                    btnLogin.setEnabled(false);
                } else {
                    String pwd = etPwd.getText().toString();
                    if (TextUtils.isEmpty(pwd)) {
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

        etPwd.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Same rule from the password side: an empty password, or a phone that fails
                // isMobileNO, keeps the button disabled.
                if (TextUtils.isEmpty(charSequence.toString())) {
                    btnLogin.setEnabled(false);
                } else {
                    String pwd = etPhone.getText().toString();
                    if (!StringUtil.isMobileNO(pwd)) {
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

        // Past usernames are stored as one ';'-separated string and the last entry is prefilled,
        // e.g. "111;222" gives "222"; String.split drops trailing empty entries, so "111;222;"
        // also gives "222".
        String historyName = UserManager.getInstance().getHistoryUsername();
        if (!TextUtils.isEmpty(historyName)) {
            if (historyName.contains(";")) {
                String[] usernames = historyName.split(";");
                etPhone.setText(usernames[usernames.length - 1]);
            } else {
                String[] usernames = {historyName};
                etPhone.setText(historyName);
            }
        }
    }

    @OnClick({R.id.btnLogin, R.id.btnWxLogin, R.id.tvFindPwd, R.id.tvRegister})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnLogin:
                // Sends the raw field texts; the text listeners gate the button, so a click means
                // the phone passed isMobileNO and the password is non-empty.
                mPresenter.login(etPhone.getText().toString(), etPwd.getText().toString());
                break;
            case R.id.btnWxLogin:
                wxLogin();
                break;
            case R.id.tvFindPwd:
                // Password recovery and registration are opened by route, and this screen stays
                // open under them.
                Router.getInstance().run("meiyou:///findpwd");
                break;
            case R.id.tvRegister:
                Router.getInstance().run("meiyou:///register");
                break;
        }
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
