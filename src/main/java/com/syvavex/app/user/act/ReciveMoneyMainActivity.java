/*
 * Shows the user's two payout account values and links to the screen that edits each one. initView
 * asks the presenter for the account, and the presenter delivers it through onReciveMoneyAccount,
 * which fills the two text views. An event posted under the change tag triggers the same request
 * again, so an edit made on the other screen shows up here. Clicking either bind row opens the
 * edit route with type 1 or 2. All other contract callbacks are empty.
 */
package com.syvavex.app.user.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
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

public class ReciveMoneyMainActivity extends BaseActivity<UserPresenter> implements UserContract.View {
    @BindView(R.id.aliValue)
    TextView aliValue;
    @BindView(R.id.wxValue)
    TextView wxValue;

    @Override
    protected int getLayoutId() {
        return R.layout.act_recive_money_main;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Injects through the plain inject method, which fills mPresenter before initView uses it.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onCheckInSuccess(CheckInMsg msg) {

    }

    @Override
    protected int getTitleRes() {
        return R.string.title_recive_money;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);
        // The account is requested from initView, and initData stays empty, so this is the only
        // load until a change event arrives.
        mPresenter.getReciveMoneyAccountMsg();
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Subscriber(tag = "event_change_recive_money")
    public void onChangeReciveMoney(int type) {
        mPresenter.getReciveMoneyAccountMsg();
    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount account) {
        // A null account changes nothing, and an empty value keeps whatever text that field
        // already shows, so neither field is ever blanked by a reload.
        if (account != null) {
            if (!TextUtils.isEmpty(account.getAlipay())) {
                aliValue.setText(account.getAlipay());
            }
            if (!TextUtils.isEmpty(account.getWeichat())) {
                wxValue.setText(account.getWeichat());
            }
        }
    }

    @OnClick({R.id.bindAli, R.id.bindWx})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // The type query tells the edit screen which account to open: 1 for the aliValue row,
            // 2 for the wxValue row.
            case R.id.bindAli:
                Router.getInstance().run("meiyou:///login/rmedit?type=1");
                break;
            case R.id.bindWx:
                Router.getInstance().run("meiyou:///login/rmedit?type=2");
                break;
        }
    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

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
    public void onServerLink(ServerLink info) {

    }

    @Override
    public void showLoading() {
        showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        hideWaitingDialog();
    }
}
