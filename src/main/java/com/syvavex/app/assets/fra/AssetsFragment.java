/*
 * Shows the user's asset summary: a pull-to-refresh header with a total figure and a description
 * line, above a three-tab pager of child pages. A refresh can start on lazy load, on login or on
 * an account-data event, and each one asks the presenter for a preview. The result fills the
 * header and is passed through AssetsCallback to every child page the pager has already added.
 * Logged-out users see an empty view with a login button and refresh turned off, and failed
 * requests show the network-error view.
 */
package com.syvavex.app.assets.fra;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.lib.base.BaseFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.widget.MultipleStatusView;
import com.syvavex.app.R;
import com.syvavex.app.assets.di.component.DaggerAssetsComponent;
import com.syvavex.app.assets.di.module.AssetsModule;
import com.syvavex.app.assets.mvp.contract.AssetsContract;
import com.syvavex.app.assets.mvp.presenter.AssetsPresenter;
import com.syvavex.app.httpconfig.UserManager;
import com.syvavex.app.model.AssetsInfo;
import com.syvavex.app.model.AssetsPreview;
import com.meiyou.router.Router;
import com.robinhood.ticker.TickerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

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

import org.simple.eventbus.Subscriber;

/**
 * 我的资产
 */
public class AssetsFragment extends BaseFragment<AssetsPresenter> implements AssetsContract.View, OnRefreshListener {

    /**
     * Tab titles; their length is also the page count reported by TabPagerAdapter and the
     * indicator adapter.
     */
    private final static String[] CHANNELS = new String[]{"收益分布", "资产分布", "流动分布"};
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.exit_act)
    LinearLayout exitAct;
    @BindView(R.id.titleLayout)
    View titleLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.totalAssets)
    TickerView totalAssets;
    @BindView(R.id.assetsDesc)
    TextView assetsDesc;

    @OnClick(R.id.exit_act)
    public void onViewClicked() {
        getActivity().onBackPressed();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected View onWrapperView(LayoutInflater inflater, @Nullable ViewGroup parent) {
        return inflater.inflate(R.layout.fra_assets, parent, false);
    }

    @Override
    public boolean useEventBus() {
        // Needed so the two @Subscriber methods below receive the login and account-data events.
        return true;
    }

    @Override
    public void onLazyLoad() {
        // A logged-in user gets the content view and an automatic refresh, which fires onRefresh
        // and so loads the preview. Otherwise pull-to-refresh is turned off so no request can
        // start, and the empty view offers login.
        if (UserManager.getInstance().isLogin()) {
            mRefreshLayout.setEnableRefresh(true);
            showStatusContent();
            mRefreshLayout.autoRefresh();
        } else {
            mRefreshLayout.setEnableRefresh(false);
            showStatusEmpty();
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // AssetsModule receives this fragment as the contract view, and injection sets mPresenter,
        // which onRefresh relies on.
        DaggerAssetsComponent.builder()
                .appComponent(appComponent)
                .assetsModule(new AssetsModule(this))
                .build()
                .injectAssets(this);
    }

    @Override
    public void setData(Object data) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        // Ends the header animation started by autoRefresh or by a manual pull.
        mRefreshLayout.finishRefresh();
    }

    /**
     * Only failures come here; they show the network-error view until a preview arrives.
     */
    @Override
    public void onResult(String requestType, boolean isSucceed, String msg, int code) {
        if (!isSucceed) {
            showStatusNetworkError();
        }
    }

    @Override
    public void initView(View view) {
        mMultipleStatusView = (MultipleStatusView) view.findViewById(R.id.multipleStatusView);
        // Sizes the title spacer to the status bar height; the existing params object is changed
        // in place.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) titleLayout.getLayoutParams();
        marginLayoutParams.height = StatusBarUtil.getStatusBarHeight(getContext());
        initRefreshLayout(mRefreshLayout);
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                return getMainFragment(position);
            }

            @Override
            public int getCount() {
                return 3;
            }
        });
        // The pager ends up with this adapter. FragmentPagerAdapter tags each page as
        // android:switcher:<pager id>:<position>, which is the tag getMainFragment looks up.
        viewPager.setAdapter(new TabPagerAdapter(getChildFragmentManager()));
        initMagicIndicator(view);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Results come back through onAssetsPreview on success or onResult on failure.
        mPresenter.getAssetsPreview();
    }

    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(getRefreshHeader());
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(this);
        // This is only the starting value; onLazyLoad and the login event later set it from the
        // login state.
        refreshLayout.setEnableRefresh(isEnableRefresh());
    }

    protected boolean isEnableRefresh() {
        return true;
    }

    private void initMagicIndicator(View view) {
        CommonNavigator commonNavigator = new CommonNavigator(view.getContext());
        // Adjust mode spreads the titles evenly across the full indicator width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return CHANNELS.length;
            }

            @Override
            public IPagerTitleView getTitleView(final Context context, final int position) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setTextSize(16);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(context, R.color.import_text));
                // Normal and selected colors are the same, so only the indicator line marks which
                // tab is selected.
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(context, R.color.import_text));
                simplePagerTitleView.setText(CHANNELS[position]);
                // Tapping a title switches the pager; the page-change listener below keeps the
                // indicator in step for swipes.
                simplePagerTitleView.setOnClickListener(v -> AssetsFragment.this.viewPager.setCurrentItem(position));
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                linePagerIndicator.setLineHeight(6);
                linePagerIndicator.setColors(getResources().getColor(R.color.colorPrimary));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Dividers go only between titles. A ColorDrawable with no color set draws nothing, so its
        // 15dp intrinsic width works only as a gap.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return UIUtil.dip2px(view.getContext(), 15);
            }
        });

        // The indicator is not bound to the pager directly. This helper, fed by the listener
        // below, moves it on each page change with a 300 ms overshoot animation.
        FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2.0f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
        // With three pages, a limit of 3 keeps every page attached once it has been created, so
        // onAssetsPreview can reach all of them through isAdded.
        viewPager.setOffscreenPageLimit(3);
    }

    @Subscriber(tag = "user_login_status_change_tag")
    public void onUserLoginStatusChange(boolean isLogin){
        // Same branches as onLazyLoad, run again each time the login state changes.
        if(isLogin){
            mRefreshLayout.setEnableRefresh(true);
            showStatusContent();
            mRefreshLayout.autoRefresh();
        }else {
            mRefreshLayout.setEnableRefresh(false);
            showStatusEmpty();
        }
    }

    @Subscriber(tag = "user_account_data_changeed_tag")
    public void onUserAccountDataChanged(int type){
        // The type value is not used; any account change reloads the whole preview.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public View getStatusEmptyView() {
        // Serves as the empty state, which this fragment shows only in its logged-out branches;
        // the button runs the login route.
        final View noLoginView = getLayoutInflater().inflate(R.layout.view_no_login, null);
        noLoginView.findViewById(R.id.btnNoAccountCheck).setOnClickListener(view -> Router.getInstance().run("meiyou:///login"));
        return noLoginView;
    }

    @Override
    public void onAssetsPreview(AssetsPreview response) {
        // Replaces the network-error view that an earlier failed request may have left.
        showStatusContent();
        AssetsInfo info = response.getAssetsInfo();
        // TickerView animates from the previous text to the new total.
        totalAssets.setText(info.getTotalAssets());
        // Joins getCreateDays and getTotalFanli into the description sentence.
        assetsDesc.setText("金米伴你走过了"+info.getCreateDays()+"天，帮您赚了"+info.getTotalFanli()+"元返利");
        // Pages are looked up by tag rather than kept in fields. For a page the pager has not
        // added yet, getMainFragment returns a new instance that is not added, so it is skipped
        // and thrown away. Every added page must implement AssetsCallback, or the cast throws.
        for (int i = 0; i < 3; i++) {
            Fragment fragment = getMainFragment(i);
            if (fragment != null && fragment.isAdded()) {
                ((AssetsCallback) fragment).onSuccess(response);
            }
        }
    }

    /**
     * Returns the child the pager has already added for this page if one is there.
     * Otherwise it makes a new one: 0 is income, 1 and 2 are asset pages with type 1 or 2. Any
     * other page gives null.
     */
    private Fragment getMainFragment(int page) {
        // For example, a pager with id 5 asking for page 1 looks up the tag android:switcher:5:1.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(
                "android:switcher:" + viewPager.getId() + ":" + page);
        if (fragment == null) {
            switch (page) {
                case 0:
                    fragment = new AssetsChildIncomeFragment();
                    break;
                case 1:
                    fragment = AssetsChildAssetFragment.newInstance(1);
                    break;
                case 2:
                    fragment = AssetsChildAssetFragment.newInstance(2);
                    break;
                default:
                    break;

            }
        }
        return fragment;
    }

    /**
     * This is the adapter actually installed on the pager. It stores the manager it is given, but
     * it builds its pages through getMainFragment.
     */
    public class TabPagerAdapter extends FragmentPagerAdapter {

        android.support.v4.app.FragmentManager fm;

        public TabPagerAdapter(android.support.v4.app.FragmentManager fm) {
            super(fm);
            this.fm = fm;
        }

        @Override
        public int getItemPosition(Object object) {
            // Reports every page as changed, so after a notify the pager drops each page and
            // instantiates it again instead of keeping its current position.
            return POSITION_NONE;
        }

        @Override
        public Fragment getItem(int position) {
            return getMainFragment(position);
        }

        @Override
        public int getCount() {
            return CHANNELS.length;
        }
    }

    /**
     * Implemented by each child page. onAssetsPreview casts every added page to this type and
     * passes it the whole preview response.
     */
    public interface AssetsCallback {
        void onSuccess(AssetsPreview response);
    }
}
