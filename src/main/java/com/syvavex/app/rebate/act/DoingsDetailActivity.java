/*
 * Shows one platform's detail screen with a two-page pager and a tab strip kept in sync with it.
 * The "pid" extra is bound into mPid and passed to both page fragments, and Dagger supplies the
 * RebatePresenter. A page fragment reports its loaded DoingDetailInfo through onDoingDetailBack.
 * That call fills the header views, hands the info to the second fragment if it already exists,
 * and stores act_link for the btnOk click. The other RebateContract.View result callbacks are left
 * empty here.
 */
package com.syvavex.app.rebate.act;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.syvavex.app.R;
import com.syvavex.app.account.dialog.GetRebateDialog;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.DoingDetailInfo;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.di.component.DaggerRebateComponent;
import com.syvavex.app.rebate.di.module.RebateModule;
import com.syvavex.app.rebate.fra.DoingsDetailFragment;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;
import com.meiyou.jet.annotation.JIntent;
import com.meiyou.jet.process.Jet;
import com.meiyou.router.Router;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class DoingsDetailActivity extends BaseActivity<RebatePresenter> implements RebateContract.View, DoingsDetailFragment.DoingDetailCallback {
    /**
     * Its length sets the page count for both the pager adapter and the navigator adapter, so the
     * tabs and pages always match. Index 0 maps to fragment type 1 and index 1 to type 2.
     */
    private static final String[] CHANNELS = new String[]{"首投奖励", "复投奖励"};

    @BindView(R.id.platformLogo)
    ImageView platformLogo;
    @BindView(R.id.platformName)
    TextView platformName;
    @BindView(R.id.platformDescribe)
    TextView platformDescribe;
    @BindView(R.id.platformType)
    TextView platformType;
    @BindView(R.id.platformLisStatus)
    TextView platformLisStatus;
    @BindView(R.id.platformRateDescribe)
    TextView platformRateDescribe;
    @BindView(R.id.riskGrade)
    TextView riskGrade;
    /**
     * Filled from the intent extra "pid" by Jet.bind. It is read when the fragments are created
     * and when building the fengkong URL.
     */
    @JIntent("pid")
    String mPid;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    /**
     * Cached so that getItem returns the same instance each time and onDoingDetailBack can reach
     * the second page directly.
     */
    private DoingsDetailFragment firstInvestFragment;
    private DoingsDetailFragment mutiInvestFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.act_doing_detail;
    }

    @Override
    protected void beforeSetOnCotentView() {
        // Binds the @JIntent fields. mPid must be set before getItem creates the fragments.
        Jet.bind(this);

    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        // Builds the rebate component with a module bound to this view, then injects this
        // activity. Injection puts a RebatePresenter into the base class's presenter field.
        DaggerRebateComponent.builder().appComponent(appComponent).rebateModule(new RebateModule(this)).build().injectDoingDetailAct(this);

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);


        // FragmentPagerAdapter calls getItem only when it needs a fragment for a position. The
        // null checks ensure each type is created once per activity instance.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                DoingsDetailFragment fragment;
                if (position == 0) {
                    if (firstInvestFragment == null) {
                        firstInvestFragment = DoingsDetailFragment.newInstance(1, mPid);
                    }
                    fragment = firstInvestFragment;
                } else {
                    if (mutiInvestFragment == null) {
                        mutiInvestFragment = DoingsDetailFragment.newInstance(2, mPid);
                    }
                    fragment = mutiInvestFragment;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return CHANNELS.length;
            }

        });

        initMagicIndicator();

    }


    /**
     * Created on the first btnServer click and reused for later clicks.
     */
    private GetRebateDialog serverDialog;
    /**
     * Stays null until onDoingDetailBack receives non-null info, so btnOk opens nothing before
     * then.
     */
    private String act_link;

    /**
     * Required by RebateContract.View. This screen reacts to none of these results.
     */
    @Override
    public void onRebateHomeMsg(RebateTopMsg msg) {

    }

    @Override
    public void onRebatePlatforms(List<RebatePlatform> rebatePlatforms, int page) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void onDoingDetail(DoingDetail detail) {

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
     * Fragment-level loading switches the activity's status view, while showLoading uses a waiting
     * dialog instead.
     */
    @Override
    public void showFraLoading() {
        showStatusLoading();
    }

    @Override
    public void hideFraLoading() {
        showStatusContent();
    }

    /**
     * Called back by a DoingsDetailFragment. Null info is ignored, which leaves the header and
     * act_link unchanged. The info reaches mutiInvestFragment only if that fragment already
     * exists, so one created later does not get it from here.
     */
    @Override
    public void onDoingDetailBack(DoingDetailInfo info) {
        if (info != null) {

            platformName.setText(info.getName());
            titleView.setText(info.getName());
            platformDescribe.setText(info.getDesc());
            // The percentage value is inserted as returned, followed by a literal "%".
            platformRateDescribe.setText("首投综合年化收益率可达" + info.getTopPercent() + "%");
            riskGrade.setText("风控指标：" + info.getRisk());
            platformLisStatus.setText("平台监控：" + info.getMonitoring());
            platformType.setText(info.getTag());
            ImageLoader.with(this).url(info.getLogo()).into(platformLogo);

            if (mutiInvestFragment != null){
                mutiInvestFragment.setInfo(info);
            }
            act_link = info.getActLink();
        }
    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onGetLoan(List<LoanDetail> details) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Builds a tab strip in adjust mode with one title per CHANNELS entry. Clicking a title moves
     * the pager, and each page change is forwarded to FragmentContainerHelper, which moves the
     * indicator with an overshoot interpolator (tension 2.0) over 300 ms.
     */
    private void initMagicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.import_text));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.import_text));
                simplePagerTitleView.setText(CHANNELS[index]);
                simplePagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setLineHeight(6);
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));

                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // ColorDrawable's default colour is transparent, so only the overridden width matters. It
        // yields a 15 dp gap between titles.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(DoingsDetailActivity.this, 15);
            }
        });
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });

    }

    @OnClick({R.id.btnOk, R.id.btnServer, R.id.fengkong})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btnOk:
                // A logged-in user goes straight to act_link only if it is non-empty. Otherwise
                // the user is routed to login, with act_link passed through toParseParam as the
                // url parameter.
                if (UserManager.getInstance().isLogin()) {
                    if (!TextUtils.isEmpty(act_link)) {
                        com.syvavex.app.util.UIUtil.goWebUI(act_link);
                    }

                } else {
                    Router.getInstance().run("meiyou:///login?source=browser&url=" + com.syvavex.app.util.UIUtil.toParseParam(act_link));

                }


                break;
            case R.id.btnServer:
                if (serverDialog == null) {
                    serverDialog = new GetRebateDialog();
                }
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                // Adds the dialog only on first use, because adding an already-added fragment
                // again throws. commitAllowingStateLoss avoids an exception if state was already
                // saved, but the transaction can then be lost.
                if (!serverDialog.isAdded()) {
                    ft.add(serverDialog, "fragment_name");
                }
                ft.show(serverDialog);
                ft.commitAllowingStateLoss();

                break;
            case R.id.fengkong:

                // Appends mPid as the id query parameter to the fengkong URL.
                com.syvavex.app.util.UIUtil.goWebUI(Constant.WebUrls.FENGKONG_URL + "?id=" + mPid);
                break;
        }
    }

}
