/*
 * Middle registration step: shows the mobile number passed in, lets the user request an SMS code
 * and type it, then asks the presenter to check the code. Replies arrive through onResult, keyed
 * by a type string. sendMsg starts the countdown; checkMsg routes to the password screen with
 * mobile, soid and the typed code as query parameters; msggetcode fills the code field with the
 * message text. The countdown button is disabled before sending and re-enabled only when the send
 * fails.
 */
package com.syvavex.app.user.act;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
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
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.meiyou.router.Router;

import java.util.List;

public class RegisterNextActivity extends BaseActivity<UserPresenter> implements UserContract.View {


    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.etCode)
    XEditText etCode;
    @BindView(R.id.countDownBtn)
    CountDownButton countDownBtn;
    @BindView(R.id.btnNext)
    SuperButton btnNext;
    /**
     * mMobile is shown and used for sending and checking the code, while mSoid is only forwarded
     * to the next screen.
     */
    @JIntent("soid")
    String mSoid;

    @JIntent("mobile")
    String mMobile;


    @Override
    protected void beforeSetOnCotentView() {
        // initView shows mMobile and the click handler sends it, so these fields must be bound
        // before either runs.
        Jet.bind(this);
    }

    @Override
    protected int getTitleRes() {
        return R.string.title_register;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_next_register;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.import_text));
        // A null mobile leaves the phone label empty but does not stop the flow.
        tvPhone.setText(mMobile);

        etCode.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The Next button follows only emptiness, so a one-digit code enables it;
                // correctness is left to checkMsg.
                if (TextUtils.isEmpty(s)) {
                    btnNext.setEnabled(false);
                } else {
                    btnNext.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Uses injectRegisterPhone, not the injectRegister used by the password screen.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectRegisterPhone(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.btnNext, R.id.countDownBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnNext:
                // The code is read at click time. The checkMsg branch of onResult reads etCode
                // again, so an edit made before the reply changes what is forwarded.
                mPresenter.checkMsg(mMobile, etCode.getText().toString());
                break;
            case R.id.countDownBtn:
                // The guard and the immediate disable make a tap while disabled do nothing. The
                // button stays disabled until onResult re-enables it after a sendMsg failure.
                if (countDownBtn.isEnabled()) {
                    countDownBtn.setEnabled(false);
                    mPresenter.sendMsgForCode(mMobile);
                }
                break;
            default:
                break;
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

    @Override
    public void onResult(String type, boolean success, String msg, int other) {
        if (success) {
            // Types other than the three handled here are ignored on success.
            switch (type) {
                case "sendMsg":
                    countDownBtn.startCountDown();
                    break;
                case "checkMsg":
                    // Only soid passes through Uri.encode; for example soid "a&b" becomes "a%26b"
                    // and stays a single parameter. Mobile and the code are appended as they are.
                    Router.getInstance().run("meiyou:///register_double_next" + "?mobile=" + mMobile + "&soid=" + Uri.encode(mSoid) + "&code=" + etCode.getText().toString());
                    break;
                case "msggetcode":
                    // Setting the text fires the field's change listener, so a non-empty msg also
                    // enables Next.
                    etCode.setText(msg);
                    break;
                default:
                    break;
            }
        } else {
            // Every failure shows msg, but only a failed sendMsg re-enables the countdown button;
            // a failed checkMsg leaves the screen unchanged so the code can be retyped.
            if ("sendMsg".equals(type)) {
                countDownBtn.setEnabled(true);
            }
            ToastUtils.showShort(msg);
        }

    }

    /**
     * These callbacks are empty; this screen's presenter calls are checkMsg and sendMsgForCode.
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
