/*
 * Drives the account screen. When logged in it shows the masked phone number, avatar, password
 * label, earnings totals, grade and daily check-in state; when logged out it shows a placeholder.
 * Pull-to-refresh, the two EventBus subscribers and, for a logged-in user, onLazyLoad all start a
 * refresh. That refresh redraws the user section from UserManager and, outside the life version,
 * asks the presenter for MineInfo. onMineInfo then fills the totals and sets isChecked, which
 * decides whether a tap on the check-in button requests a check-in or opens the share page. While
 * logged out, only the login button reacts to taps.
 */
package com.syvavex.app.user.fra;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.common.lib.base.BaseActivity;
import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.SpannableStringUtils;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.util.ToastUtils;
import com.common.lib.widget.MultipleStatusView;
import com.syvavex.app.R;
import com.syvavex.app.account.dialog.TitleDialog;
import com.syvavex.app.httpconfig.Constant;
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
import com.syvavex.app.user.dialog.CheckSuccessDialog;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.presenter.UserPresenter;
import com.syvavex.app.util.JygjUtil;
import com.syvavex.app.util.UIUtil;
import com.meiyou.router.Router;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.vector.update_app.utils.AppUpdateUtils;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MineSettingFragment extends BaseFragment<UserPresenter> implements UserContract.View, OnRefreshListener {
    @BindView(R.id.userHeadIcon)
    ImageView userHeadIcon;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.loginPwdTag)
    TextView loginPwdTag;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.appVersion)
    TextView appVersion;

    @BindView(R.id.alterPwd)
    RelativeLayout alterPwd;
    @BindView(R.id.mineRebateValue)
    TextView mineRebateValue;
    @BindView(R.id.mineRebate)
    RelativeLayout mineRebate;
    @BindView(R.id.inviteFriendsKey)
    TextView inviteFriendsKey;
    @BindView(R.id.inviteFriendsValue)
    TextView inviteFriendsValue;
    @BindView(R.id.backedInvestValue)
    TextView backedInvestValue;
    @BindView(R.id.backedInvest)
    RelativeLayout backedInvest;
    @BindView(R.id.needLoginLayout)
    RelativeLayout needLoginLayout;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.mine_grade)
    LinearLayout mineGrade;
    @BindView(R.id.mine_grade_icon)
    ImageView mine_grade_icon;
    @BindView(R.id.mine_grade_name)
    TextView mine_grade_name;
    @BindView(R.id.status_check)
    ImageView statusCheck;
    @BindView(R.id.status_check_text)
    TextView statusCheckText;
    @BindView(R.id.mine_no_login_text)
    TextView mine_no_login_text;
    @BindView(R.id.mine_go_check)
    LinearLayout mine_go_check;
    @BindView(R.id.mineReciveMoney)
    RelativeLayout mineReciveMoney;
    /**
     * Built on the first safe-exit tap and reused after that. Its callback logs the user out only
     * when the key is "yes".
     */
    private TitleDialog safeExitDialog;

    /**
     * Whether today's check-in is done. onMineInfo sets it from isclock (non-zero means done) and
     * onCheckInSuccess sets it to true; onViewClicked reads it to pick the action of the check-in
     * button.
     */
    private boolean isChecked = false;


    @Override
    protected int getLayoutId() {
        return R.layout.fra_mine_setting;
    }

    @Override
    protected void onViewCreated() {
        StatusBarUtil.StatusBarLightMode(getActivity());
    }

    @Override
    public void initView(View view) {
        StatusBarUtil.StatusBarLightMode(getActivity());
        mine_no_login_text.setText(String.format(getString(R.string.mine_no_login_text), getString(R.string.app_name)));
        // The life version hides the check-in, receive-money, grade, rebate and backed-invest
        // rows, relabels the invite row and clears its amount, and drops the password row's top
        // margin.
        if (Constant.IS_LIFE_VERSION) {
            mine_go_check.setVisibility(View.GONE);
            mineReciveMoney.setVisibility(View.GONE);
            mineGrade.setVisibility(View.GONE);
            inviteFriendsKey.setText("邀友记账");
            mineRebate.setVisibility(View.GONE);
            backedInvest.setVisibility(View.GONE);
            // The cast requires alterPwd's layout params to be LinearLayout params, so its parent
            // must be a LinearLayout.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) alterPwd.getLayoutParams();
            params.topMargin = 0;
            inviteFriendsValue.setText("");

        } else {
            // Outside the life version, the rebate and backed-invest rows follow the tab flags at
            // indexes 0 and 1.
            mineRebate.setVisibility(JygjUtil.getTabShowByIndex(0) ? View.VISIBLE : View.GONE);
            backedInvest.setVisibility(JygjUtil.getTabShowByIndex(1) ? View.VISIBLE : View.GONE);
        }
        // The title spacer is set to the status bar height, so the content begins below the light
        // status bar. The cast requires margin-capable layout params.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        lp.height = StatusBarUtil.getStatusBarHeight(getContext());
        mMultipleStatusView = (MultipleStatusView) view.findViewById(R.id.multipleStatusView);
        // Registers this fragment as the refresh listener, so every autoRefresh call in this class
        // ends in onRefresh.
        initRefreshLayout(mRefreshLayout);
        String versionName = AppUpdateUtils.getVersionName(getActivity());
        appVersion.setText("当前版本 " + versionName);
    }

    /**
     * Sets the header, turns off over-scroll drag, registers the listener and applies
     * isEnableRefresh. A subclass can override isEnableRefresh to turn pulling off.
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableRefresh(isEnableRefresh());
    }

    protected boolean isEnableRefresh() {
        return true;
    }


    @Override
    public void setData(Object data) {

    }


    /**
     * The safe-exit dialog in this class posts false on this tag. Whatever the flag, refresh is
     * turned back on and started, and onRefresh reads the current login state again.
     */
    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserLoginStatusChange(boolean isLogin) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.autoRefresh();
    }

    /**
     * The event code is not read; any code starts the same refresh.
     */
    @Subscriber(tag = "user_account_data_changeed_tag")
    public void onUserAccountDataChanged(int eventCode) {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.autoRefresh();
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The user section is redrawn at once from the locally held login data, before any network
        // reply arrives.
        initUser(UserManager.getInstance().isLogin());
        // Outside the life version the refresh is left open for hideLoading to end. The life
        // version sends no MineInfo request, so the refresh is ended here straight away.
        if (!Constant.IS_LIFE_VERSION) {
            mPresenter.getMineInfo();
        } else {
            mRefreshLayout.finishRefresh();
        }
    }

    private void initUser(boolean isLogin) {
        if (isLogin) {
            // Requires UserManager to hold user info whenever isLogin is true, because u is read
            // without a null check.
            UserInfo u = UserManager.getInstance().getUserInfo();
            String mName = u.getMobile();
            // Example: 12345678901 becomes 123****8901. A number without that 3-4-4 digit run is
            // shown unchanged, and an empty number shows ****.
            if (!TextUtils.isEmpty(mName)) {
                // Mask the middle four digits of the phone number
                mName = mName.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
            } else {
                mName = "****";
            }
            userName.setText(mName);
            String headImg = u.getHeadimg();
            // An empty avatar URL uses the bundled default image. Otherwise the image is loaded as
            // a circle, with the default as placeholder.
            if (TextUtils.isEmpty(headImg)) {
                userHeadIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mine_icon_head));
            } else {
                ImageLoader.with(getContext()).url(u.getHeadimg()).asCircle().placeHolder(R.drawable.mine_icon_head).into(userHeadIcon);
            }
            // onViewClicked uses the same isSetPwd flag to choose between the modify and set-up
            // password routes, so the label matches the page it opens.
            loginPwdTag.setText(u.isSetPwd() ? "修改登录密码" : "设置登录密码");
            needLoginLayout.setVisibility(View.GONE);
            mRefreshLayout.setEnableRefresh(true);
        } else {
            // The logged-out state puts zero placeholders in the three totals and shows the login
            // overlay. Whether refresh is enabled is left as it was.
            userName.setText("未登录");
            userHeadIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mine_icon_head));
            mineRebateValue.setText("¥0.0");
            inviteFriendsValue.setText("¥0.0");
            // The count is one span in two colours: the number in the money colour, then the unit
            // text in the hint colour. onMineInfo builds the same span from the real count.
            backedInvestValue.setText(SpannableStringUtils.getBuilder("0")
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.money_color))
                    .append("笔").setForegroundColor(ContextCompat.getColor(getContext(), R.color.hint_text)).create());
            needLoginLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMineInfo(MineInfo mineInfo) {
        // Server values are shown after a currency prefix, as they arrive, with no number
        // formatting.
        mineRebateValue.setText("¥" + mineInfo.getTotalCash());
        inviteFriendsValue.setText("¥" + mineInfo.getTotalFanli());
        backedInvestValue.setText(SpannableStringUtils.getBuilder("" + mineInfo.getTotalInvest())
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.money_color))
                .append("笔").setForegroundColor(ContextCompat.getColor(getContext(), R.color.hint_text)).create());
        ImageLoader.with(getContext()).url(mineInfo.getLevel_icon()).into(mine_grade_icon);
        mine_grade_name.setText(mineInfo.getLevel_name());
        // An isclock of 0 means not checked in: the button shows its active style, and a tap will
        // request a check-in. Any other value shows the checked style, and a tap opens the share
        // page.
        if (mineInfo.getIsclock() == 0) {
            isChecked = false;
            mine_go_check.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.mine_check));
            statusCheck.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mine_check_icon));
            statusCheckText.setTextColor(ContextCompat.getColor(getContext(), R.color.import_text));
        } else {
            isChecked = true;
            mine_go_check.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.mine_no_check));
            statusCheck.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mine_checked_icon));
            statusCheckText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }


    @OnClick({
            R.id.mine_go_check,
            R.id.goLogin, R.id.alterPwd, R.id.inviteFriends, R.id.mineRebate,
            R.id.x5, R.id.safeExitApp, R.id.updateApp, R.id.aboutUs, R.id.mine_grade,
            R.id.backedInvest, R.id.mineReciveMoney})
    public void onViewClicked(View view) {
        // While logged in, every listed id except goLogin and x5 has a case here. While logged
        // out, only goLogin does, so all other taps are dropped.
        if (UserManager.getInstance().isLogin()) {
            switch (view.getId()) {
                case R.id.mine_grade:
                    UIUtil.goWebUI(Constant.WebUrls.MINE_GRADE_RULE);
                    break;
                case R.id.backedInvest:
                    Router.getInstance().run("meiyou:///login/returned");
                    break;
                case R.id.mineRebate:
                    Router.getInstance().run("meiyou:///login/minerebate");
                    break;
                case R.id.aboutUs:
                    // The about page and the invite page each take a different URL or type value
                    // in the life version.
                    UIUtil.goWebUI(Constant.IS_LIFE_VERSION ? Constant.WebUrls.ABOUT_US_LIFE : Constant.WebUrls.ABOUT_US);
                    break;
                case R.id.inviteFriends:
                    // The type query value is 2 in the life version and 1 otherwise.
                    UIUtil.goWebUI(Constant.WebUrls.INVITE_FRIENDS_NEW + "?type=" + (Constant.IS_LIFE_VERSION ? 2 : 1));
                    break;
                case R.id.updateApp:
                    UserManager.getInstance().updateApp(getActivity(), true);
                    break;
                case R.id.mineReciveMoney:
                    Router.getInstance().run("meiyou:///login/rmmain");
                    break;

                case R.id.safeExitApp:
                    // The dialog is created lazily with the first tapped view's context, then
                    // shown again on later taps.
                    if (safeExitDialog == null) {
                        safeExitDialog = new TitleDialog.Builder(view.getContext()).setCallback((key, value) -> {
                            if ("yes".equals(key)) {
                                // Once the user confirms, the push alias is deleted, a logged-out
                                // event is posted to subscribers such as onUserLoginStatusChange,
                                // and the stored auth is cleared.
                                JPushInterface.deleteAlias(getContext(), 1);
                                EventBus.getDefault().post(false, "user_login_status_change_tag");
                                UserManager.getInstance().clearAuth();
                            }
                        }).setTitle("安全退出").setContent("是否安全退出?").build();
                    }
                    safeExitDialog.show();
                    break;
                case R.id.alterPwd:
                    if (UserManager.getInstance().getUserInfo().isSetPwd()) {
                        Router.getInstance().run("meiyou:///login/modifypwd");
                    } else {
                        Router.getInstance().run("meiyou:///login/setuppwd");
                    }
                    break;
                case R.id.mine_go_check:
                    // When already checked in, the share page opens. Otherwise a check-in is
                    // requested behind a waiting dialog, which onCheckInSuccess or, on failure,
                    // onResult closes. The cast requires a BaseActivity host.
                    if (isChecked) {
                        Router.getInstance().run("meiyou:///login/sharecheck");
                    } else {
                        mPresenter.checkIn();
                        ((BaseActivity) getActivity()).showWaitingDialog();
                    }
                    break;
            }
        } else {
            switch (view.getId()) {
                case R.id.goLogin:
                    Router.getInstance().run("meiyou:///login");
                    break;
            }
        }
    }

    @Override
    public void onLazyLoad() {
        // On the first lazy load, a logged-in user gets a full refresh; a logged-out user gets
        // only the logged-out layout, with no request sent.
        if (UserManager.getInstance().isLogin()) {
            mRefreshLayout.setEnableRefresh(true);
            mRefreshLayout.autoRefresh();
        } else {
            initUser(false);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh that onRefresh left open while MineInfo was loading.
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void onResult(String validType, boolean isSuccess, String msg,int errorCode) {
        // Only "clock" results are handled, and "clock" is the check-in request; results of any
        // other type are ignored, so they neither close the waiting dialog nor show a toast.
        if ("clock".equals(validType)) {
            ((BaseActivity) getActivity()).hideWaitingDialog();
            ToastUtils.showShort(msg);
        }
    }

    @Override
    public void onCheckInSuccess(CheckInMsg msg) {
        // Setting the flag first means the next tap opens the share page. The button then takes
        // the same checked style that onMineInfo applies for a non-zero isclock.
        isChecked = true;
        ToastUtils.showShort("签到成功");
        ((BaseActivity) getActivity()).hideWaitingDialog();
        mine_go_check.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.mine_no_check));
        statusCheck.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mine_checked_icon));
        statusCheckText.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        // The success dialog is built from the check-in reply and is created anew on each success.
        CheckSuccessDialog successDialog = new CheckSuccessDialog(getContext(), msg);
        successDialog.show();
    }

    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onServerLink(ServerLink serverLink) {

    }

    @Override
    public void onRebateRed(RebateRedInfo rebateRedInfo) {

    }

    @Override
    public void onRebateDoing(List<RebateLog> logList) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> backedInvestLogList) {

    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Uses the injectMine entry of the user component, with this fragment as the UserModule
        // view, so mPresenter is set before any refresh.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectMine(this);
    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount reciveMoneyAccount) {

    }
}
