/*
 * Dialog fragment that shows customer-service contacts and, when a red id is set, an extra
 * feedback entry. initView underlines the three links and asks UserPresenter for the server link,
 * and onServerLink fills the contact texts. Clicks copy or open the contact in another installed
 * app, or send feedback through the presenter. onResult reports the outcome with a toast. Only the
 * presenter's callbacks used here do anything; the other UserContract.View methods are empty.
 */
package com.syvavex.app.account.dialog;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.base.BaseDialogFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.ToastUtils;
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
import com.syvavex.app.util.JygjUtil;

import java.util.List;

public class GetRebateDialog extends BaseDialogFragment<UserPresenter> implements UserContract.View {
    @BindView(R.id.comServer)
    TextView comServer;
    @BindView(R.id.wechatServer)
    TextView wechatServer;
    @BindView(R.id.qqServer)
    TextView qqServer;
    /**
     * Null until onServerLink delivers a value. The contact click handlers check it first.
     */
    private ServerLink mServerLink;
    /**
     * May be set before or after the views are bound. Both initView and setRedId apply it to
     * comServer's visibility.
     */
    private String mRedId;
    @Override
    public void initView(View contentView) {
        // 初始化你的view对象
        comServer.getPaint().setAntiAlias(true);
        comServer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        wechatServer.getPaint().setAntiAlias(true);
        wechatServer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        qqServer.getPaint().setAntiAlias(true);
        qqServer.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // Covers the case where setRedId ran before binding, when comServer was still null.
        comServer.setVisibility(TextUtils.isEmpty(mRedId) ? View.GONE : View.VISIBLE);
        // The reply arrives asynchronously in onServerLink. Until then the contact taps find
        // mServerLink null.
        mPresenter.getServerLink();
    }

    /**
     * 设置红包内容
     */
    public void setRedId(String redId) {
        mRedId = redId;
        // Guard for calls made before initView has bound the views. The stored id is applied there
        // instead.
        if (comServer != null) {
            comServer.setVisibility(TextUtils.isEmpty(mRedId) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_platform_detail_get_rebate;
    }

    @Override
    public void onCheckInSuccess(CheckInMsg data) {

    }

    @Override
    protected boolean isFillDisplay() {
        return false;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @OnClick({R.id.btnKnow, R.id.qqServer, R.id.wechatServer, R.id.comServer})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnKnow:
                dismiss();
                break;
            case R.id.wechatServer:
                // Without a loaded link the tap only dismisses the dialog.
                if (mServerLink != null) {
                    // Copies the contact id and shows a toast before starting the other app's
                    // launcher activity. FLAG_ACTIVITY_NEW_TASK starts that activity in its own
                    // task.
                    if (JygjUtil.checkApkExist(getContext(), "com.tencent.mm")) {
                        JygjUtil.copyTextToBoard(getContext(), mServerLink.getWx());
                        ToastUtils.showShort("已将微信号复制到剪切板");
                        Intent intent1 = new Intent(Intent.ACTION_MAIN);
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent1.addCategory("android.intent.category.LAUNCHER");
                        intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent1.setComponent(cmp);
                        startActivity(intent1);
                    } else {
                        ToastUtils.showShort("本机未安装微信应用");
                    }
                }
                dismiss();
                break;
            case R.id.qqServer:
                if (JygjUtil.checkApkExist(getContext(), "com.tencent.mobileqq")) {

                    // The contact number from the server link is inserted into a URI and opened
                    // with ACTION_VIEW. If the link is missing, nothing is launched, but the
                    // dialog still closes.
                    if (mServerLink != null)
                        startActivity(new Intent("android.intent.action.VIEW",
                                Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=" + mServerLink.getQq() + "&version=1")));
                } else {
                    ToastUtils.showShort("本机未安装QQ应用");
                }
                dismiss();
                break;
            case R.id.comServer:
                // With no red id the dialog shows a toast and stays open. break skips the feedback
                // request.
                if (TextUtils.isEmpty(mRedId)) {
                    ToastUtils.showShort("未记账返利");
                    break;
                }
                // Does not dismiss here. The dialog closes when onResult receives the "feedback"
                // flag.
                mPresenter.feedback(mRedId);
                break;
        }
    }


    @Override
    public void showLoading() {
        ((BaseActivity) getActivity()).showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) getActivity()).hideWaitingDialog();
    }


    @Override
    public void onResult(String flag, boolean isSuccess, String msg, int resultCode) {
        // Every result message is shown. Only the feedback result closes the dialog, so a failed
        // feedback also dismisses it.
        ToastUtils.showShort(msg);
        if ("feedback".equals(flag)) {
            dismiss();
        }
    }

    @Override
    public void onWxLoginSuccess(UserInfo info) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds a user component with this fragment as the view. injectRebateDialog assigns
        // mPresenter, which initView needs before it calls getServerLink.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectRebateDialog(this);
    }




    @Override
    public void onServerLink(ServerLink info) {
        // A null info clears the stored link but leaves the texts shown before.
        mServerLink = info;
        if (mServerLink != null) {
            wechatServer.setText(mServerLink.getWx());
            qqServer.setText((mServerLink.getQq()));
        }
    }


    @Override
    public void onRebateRed(RebateRedInfo data) {

    }

    @Override
    public void onRebateDoing(List<RebateLog> list) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> list) {

    }

    @Override
    public void onMineInfo(MineInfo data) {

    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount reciveMoneyAccount) {

    }

}
