/*
 * Builds the tabbed rebate home: a refresh layout above a banner, two summary lines and a tab
 * strip bound to a ViewPager of per-tab pages. Views are bound by annotation, and initView creates
 * the page adapter with this fragment's presenter and wires the tab strip. A refresh both asks the
 * presenter for the home info and posts the current tab index under the refresh_rebate_home tag,
 * for the matching child page. onRebateHomeMsg fills the banner and the summary. When the message
 * has a non-empty nav list, it gives that same list to both the page adapter and the tab adapter,
 * so tabs and pages line up.
 */
package com.syvavex.app.rebate.fra;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseRefreshFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.SpannableStringUtils;
import com.syvavex.app.R;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebateBanner;
import com.syvavex.app.model.RebateNav;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.adapter.RebateNavigatorAdapter;
import com.syvavex.app.rebate.adapter.RebatePageAdapter;
import com.syvavex.app.rebate.di.component.DaggerRebateComponent;
import com.syvavex.app.rebate.di.module.RebateModule;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;
import com.syvavex.app.util.UIUtil;
import com.syvavex.app.widget.ViewPagerIndicator;
import com.syvavex.app.widget.banner.MZBannerView;
import com.syvavex.app.widget.banner.holder.MZViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.simple.eventbus.EventBus;

public class RebateNewFragment extends BaseRefreshFragment<RebatePresenter> implements RebateContract.View {

    @BindView(R.id.magic_indicator_tab)
    MagicIndicator magicIndicator;

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mSmartRefreshLayout;

    @BindView(R.id.banner)
    MZBannerView mMZBanner;
    @BindView(R.id.rebatePersonNum)
    TextView rebatePersonNum;
    @BindView(R.id.rebateMoneyAmount)
    TextView rebateMoneyAmount;
    @BindView(R.id.magic_indicator)
    ViewPagerIndicator viewPagerIndicator;


    /**
     * Created in initView with this fragment's presenter. It receives the same RebateNav list as
     * mNavigatorAdapter, so page and tab counts match.
     */
    RebatePageAdapter rebatePageAdapter;

    private RebateNavigatorAdapter mNavigatorAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.fra_rebate_new;
    }

    @Override
    public void initView(View view) {

        // Uses the child fragment manager because the pages are fragments hosted inside this
        // fragment.
        rebatePageAdapter = new RebatePageAdapter(getChildFragmentManager(), mPresenter);
        viewPager.setAdapter(rebatePageAdapter);
        mMZBanner.setBannerPageClickListener((view1, position) -> {
            // The position indexes banners directly, so banners must match the pages last passed
            // to setPages.
            RebateBanner banner = banners.get(position);
            UIUtil.goWebUI(banner.getUrl());
        });
        // The banner's own indicator is hidden; viewPagerIndicator follows its pager instead once
        // data arrives.
        mMZBanner.setIndicatorVisible(false);
        initMagicIndicator();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Posts the index of the visible tab. Only a subscriber whose own position equals it, and
        // that has already done its lazy load, reloads its list; other tabs are left alone.
        EventBus.getDefault().post(viewPager.getCurrentItem(), "refresh_rebate_home");

        // The header data is fetched separately; hideLoading then ends the refresh animation and
        // shows the content.
        mPresenter.getRebateNewHomeInfo();
    }

    @Override
    protected boolean isEnableLoadMore() {
        // Load-more is disabled, so onLoadMore stays empty.
        return false;
    }

    @Override
    public void onLazyLoad() {
        mSmartRefreshLayout.autoRefresh();
    }

    private void initMagicIndicator() {
        mNavigatorAdapter = new RebateNavigatorAdapter(getContext(), viewPager);
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        // Adjust mode spreads the tabs across the full width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(mNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
        LinearLayout titleContainer = commonNavigator.getTitleContainer(); // must after setNavigator
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        // A ColorDrawable with no color set draws nothing, so it only adds a 15 dp gap through its
        // intrinsic width. SHOW_DIVIDER_MIDDLE places that gap only between titles, not at the
        // ends.
        titleContainer.setDividerDrawable(new ColorDrawable() {
            @Override
            public int getIntrinsicWidth() {
                return net.lucode.hackware.magicindicator.buildins.UIUtil.dip2px(getContext(), 15);
            }
        });
        // The helper animates the tab indicator to the selected page, here with a 300 ms overshoot
        // curve of tension 2. It is driven only by the page-change listener below.
        final FragmentContainerHelper fragmentContainerHelper = new FragmentContainerHelper(magicIndicator);
        fragmentContainerHelper.setInterpolator(new OvershootInterpolator(2f));
        fragmentContainerHelper.setDuration(300);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                fragmentContainerHelper.handlePageSelected(position);
            }
        });
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerRebateComponent
                .builder()
                .appComponent(appComponent)
                .rebateModule(new RebateModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void onRebateHomeMsg(RebateTopMsg msg) {

        // A null message leaves the previous banner, text and tabs in place.
        if (msg != null) {
            banners.clear();
            banners.addAll(msg.getList());
            mMZBanner.setPages(banners, () -> {
                return new BannerViewHolder();
            });
            mMZBanner.start();
            viewPagerIndicator.setViewPager(mMZBanner.getViewPager(), banners.size(), false);

            //返利人数
            rebatePersonNum.setText(
                    SpannableStringUtils.getBuilder("返利人数：")
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.import_text))
                            .append(msg.getNum() + "个")
                            .setForegroundColor(Color.parseColor("#FF812D"))
                            .create());
            //返利金额
            rebateMoneyAmount.setText(
                    SpannableStringUtils.getBuilder("返利金额：")
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.import_text))
                            .append(msg.getAmount() + "元")
                            .setForegroundColor(Color.parseColor("#FF812D"))
                            .create());

            List<RebateNav> rebateNavs = msg.getNav_list();
            // An empty or missing nav list keeps the current tabs and pages rather than clearing
            // them.
            if (rebateNavs != null && rebateNavs.size() > 0) {
                rebatePageAdapter.setData(rebateNavs);
                mNavigatorAdapter.setData(rebateNavs);
            }

        }
    }

    @Override
    public void onRebatePlatforms(List<RebatePlatform> rebatePlatforms, int page) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        showStatusError();
    }

    @Override
    public void onDoingDetail(DoingDetail detail) {

    }

    /**
     * Works like RebateFragment's holder: createView inflates the card and keeps its ImageView,
     * and onBind loads the banner image URL into it. Each factory call makes a new holder.
     */
    public static class BannerViewHolder implements MZViewHolder<RebateBanner> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局文件
            View view = LayoutInflater.from(context).inflate(R.layout.item_rebate_card, null);
            mImageView = (ImageView) view.findViewById(R.id.imageView);
            return view;
        }

        @Override
        public void onBind(Context context, int position, RebateBanner data) {
            ImageLoader.with(context).url(data.getImg()).into(mImageView);
        }
    }

    /**
     * Initialized at construction, so it exists before initView installs the click listener that
     * reads it.
     */
    private List<RebateBanner> banners = new ArrayList<>();


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the refresh and switches the status view to content; this is the only place in this
        // fragment that shows content.
        mSmartRefreshLayout.finishRefresh();
        showStatusContent();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onGetLoan(List<LoanDetail> details) {

    }
}
