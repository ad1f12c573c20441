/*
 * Screen for editing one payout account, either type "1" or the other type, chosen by the "type"
 * intent extra. initView sets the labels, attaches a shared watcher to both fields and asks the
 * presenter for the saved account. onReciveMoneyAccount then fills in the fields that match the
 * type. The OK button sends the type, account and real name to the presenter. A successful
 * "saveAccount" result posts the type on EventBus under "event_change_recive_money" and closes the
 * screen. The other UserContract.View callbacks are empty.
 */
package com.syvavex.app.user.act;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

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

public class EditReciveMoneyActivity
    extends BaseActivity<UserPresenter>
    implements UserContract.View {

  @BindView(R.id.etAccount)
  XEditText etAccount;
  @BindView(R.id.etRealName)
  XEditText etRealName;
  @BindView(R.id.btnOK)
  SuperButton btnOK;
  @BindView(R.id.accountKey)
  TextView accountKey;
  @BindView(R.id.accountNameKey)
  TextView accountNameKey;

  @JIntent("type")
  String mType;

  @Override
  protected void beforeSetOnCotentView() {
    // Jet.bind fills the @JIntent field mType from the launching intent.
    Jet.bind(this);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.act_recive_money_edit;
  }

  @Override
  public void setupActivityComponent(AppComponent appComponent) {
    DaggerUserComponent.builder()
        .appComponent(appComponent)
        .userModule(new UserModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void onCheckInSuccess(CheckInMsg msg) {

  }

  /**
   * Both fields share this watcher, so a change to either one re-reads both and ignores s. The
   * button is enabled only when neither field is empty.
   */
  private TextWatcher mTextWatcher = new TextWatcher() {
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      String account = etAccount.getText()
          .toString();
      String accountName = etRealName.getText()
          .toString();
      if (TextUtils.isEmpty(account) || TextUtils.isEmpty(accountName)) {
        btnOK.setEnabled(false);
      } else {
        btnOK.setEnabled(true);
      }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
  };

  @Override
  public void initView(Bundle savedInstanceState) {
    setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
    StatusBarUtil.StatusBarLightMode(this);
    // Type "1" changes only the title and keeps the layout's own labels and hint; every other type
    // replaces the title, both labels and the hint.
    if ("1".equals(mType)) {
      titleView.setText("支付宝账号");
    } else {
      titleView.setText("微信账号");
      accountKey.setText("微信账号");
      accountNameKey.setText("微信实名");
      etAccount.setHint("请输入您的微信账号");
    }
    etAccount.addTextChangedListener(mTextWatcher);
    etRealName.addTextChangedListener(mTextWatcher);

    // The request is sent after the watchers are attached. Filling the fields from the response
    // therefore goes through mTextWatcher and can enable btnOK.
    mPresenter.getReciveMoneyAccountMsg();
  }

  @Override
  public void initData(Bundle savedInstanceState) {

  }

  @OnClick({R.id.btnOK})
  public void onViewClicked() {
    // mType must be a numeric string here, because a null or non-numeric value makes parseInt
    // throw.
    mPresenter.saveReciveMoneyAccount(Integer.parseInt(mType),
        etAccount.getText()
            .toString(),
        etRealName.getText()
            .toString());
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
    if (account != null) {
      // Fields are filled only when the account string for the selected type is non-empty, and the
      // real name is copied along with it.
      if ("1".equals(mType)) {
        if (!TextUtils.isEmpty(account.getAlipay())) {
          etAccount.setText(account.getAlipay());
          etRealName.setText(account.getAlipay_name());
        }
      } else {
        if (!TextUtils.isEmpty(account.getWeichat())) {
          etAccount.setText(account.getWeichat());
          etRealName.setText(account.getWeichat_name());
        }
      }
    }
  }

  @Override
  public void onResult(String type, boolean isSuccess, String msg, int code) {
    // Only a successful "saveAccount" result notifies listeners and closes the screen. The toast
    // below is shown for every result, whether it succeeds or fails.
    if ("saveAccount".equals(type)) {
      if(isSuccess){
        EventBus.getDefault().post(Integer.parseInt(mType), "event_change_recive_money");
        finish();
      }
    }
    ToastUtils.showShort(msg);
  }

  @Override
  public void onWxLoginSuccess(UserInfo userInfo) {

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
