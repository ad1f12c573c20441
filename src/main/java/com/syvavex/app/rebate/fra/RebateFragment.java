/*
 * Shows a rebate home screen as one paged list of RebatePlatform rows under a header that holds an
 * auto-scrolling banner, its page indicator and two summary lines. The header is inflated in
 * getRecyclerHeaderView, which also wires the header views, so those fields stay null until the
 * list is set up. A pull refresh asks the presenter for the home message, and onRebateHomeMsg
 * turns it into banner pages and summary text. Load-more asks for the platform page held in
 * currentPage, and onRebatePlatforms replaces or appends rows and moves currentPage on. Tapping a
 * row or one of its child views routes to a detail screen by platform id and name.
 */
package com.syvavex.app.rebate.fra;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.SpannableStringUtils;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebateBanner;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.adapter.RebateAdapter;
import com.syvavex.app.rebate.di.component.DaggerRebateComponent;
import com.syvavex.app.rebate.di.module.RebateModule;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;
import com.syvavex.app.util.UIUtil;
import com.syvavex.app.widget.ViewPagerIndicator;
import com.syvavex.app.widget.banner.MZBannerView;
import com.syvavex.app.widget.banner.holder.MZViewHolder;
import com.meiyou.router.Router;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import imageloader.libin.com.images.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RebateFragment extends BaseRefreshListFragment<RebatePresenter, RebatePlatform, RebateAdapter>
        implements RebateContract.View {

    private MZBannerView mMZBanner;
    private TextView rebatePersonNum;
    private TextView rebateMoneyAmount;
    private ViewPagerIndicator magicIndicator;
    /**
     * Next platform page to request; it starts at 1 and is changed only in onRebatePlatforms, to
     * the page just received plus one.
     */
    private int currentPage = 1;
    /**
     * Backing list for the banner. The page-click listener indexes into it by position, so it must
     * hold the same items, in the same order, as the pages last given to the banner.
     */
    private List<RebateBanner> banners = new ArrayList<>();
    @Override
    protected View getRecyclerHeaderView() {
        // Inflated against the RecyclerView's parent so the layout params resolve, but not
        // attached, because the view is returned for the list to place.
        View headerView = getLayoutInflater().inflate(R.layout.view_head_rebate, (ViewGroup) mRecyclerView.getParent(), false);
        initHeaderView(headerView);
        return headerView;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RebatePlatform platform= mAdapter.getItem(position);
        // The name is URI-encoded so that characters such as & or spaces cannot break the query
        // string; the id is appended as is.
        Router.getInstance().run("meiyou:///doingsdetail?pid="+platform.getId()+"&name="+Uri.encode(platform.getName()));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Requests the page held in currentPage; the result comes back through onRebatePlatforms
        // together with its page number.
        mPresenter.getRebatePlatforms(currentPage, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh reloads only the header data; the list rows and currentPage are left as they
        // are.
        mPresenter.getRebateHomeMsg();
    }

    //加载更多
    @Override
    protected boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        DaggerRebateComponent
                .builder()
                .appComponent(appComponent)
                .rebateModule(new RebateModule(this))
                .build()
                .injectRebateHome(this);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutMananger() {
        return createNewLinearLayoutManager();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The banner field is set only when the header is inflated, so the pause is skipped before
        // that; onResume guards its restart the same way.
        if (mMZBanner != null) {
            mMZBanner.pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mMZBanner != null) {
            mMZBanner.start();
        }
    }

    @Override
    public void onRebateHomeMsg(RebateTopMsg msg) {
        showStatusContent();
        if(msg!=null){
            // Refilled so that banners matches the pages passed to setPages just below, which the
            // click listener relies on.
            banners.clear();
            banners.addAll(msg.getList());
            mMZBanner.setPages(banners,()->{
                return new BannerViewHolder();
            });
            mMZBanner.start();
            // The separate ViewPagerIndicator follows the banner's inner ViewPager with one entry
            // per banner; the banner's own indicator is hidden in initHeaderView.
            magicIndicator.setViewPager(mMZBanner.getViewPager(), banners.size(),false);

            //返利人数
            rebatePersonNum.setText(
                    SpannableStringUtils.getBuilder("返利人数：")
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.import_text))
                            .append(msg.getNum()+"个")
                            .setForegroundColor(Color.parseColor("#FF812D"))
                            .create());
            //返利金额
            rebateMoneyAmount.setText(
                    SpannableStringUtils.getBuilder("返利金额：")
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.import_text))
                            .append(msg.getAmount()+"元")
                            .setForegroundColor(Color.parseColor("#FF812D"))
                            .create());
        }


    }

    @Override
    public void onRebatePlatforms(List<RebatePlatform> rebatePlatforms, int page) {
        // Page size is taken as 10: a null page or one with fewer rows marks the end. For example,
        // page 3 with 7 rows appends them, sets currentPage to 4 and stops further load-more. Page
        // 1 always replaces all rows.
        currentPage = page + 1;
        if (page == 1) {
            mAdapter.setNewData(rebatePlatforms);
        } else if (rebatePlatforms != null) {
            mAdapter.addData(rebatePlatforms);
        }

        if (rebatePlatforms == null || rebatePlatforms.size() < 10) {
            //        没有更多数据了
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }


    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {
        if (!isSuccess) {
            showStatusNetworkError();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-refresh animation; load-more state is not touched here.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onDoingDetail(DoingDetail detail) {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    private void initHeaderView(View headerView) {
        // Called for each header inflation; every header field that onRebateHomeMsg and the
        // lifecycle methods read is assigned here.
        mMZBanner=headerView.findViewById(R.id.banner);
        rebatePersonNum=headerView.findViewById(R.id.rebatePersonNum);
        rebateMoneyAmount=headerView.findViewById(R.id.rebateMoneyAmount);



        headerView.findViewById(R.id.rebateProgress).setOnClickListener(view -> {
            UIUtil.goWebUI(Constant.WebUrls.REBATE_PROGRESS_URL);
        });
        magicIndicator=headerView.findViewById(R.id.magic_indicator);

        // The position is the banner page index and is used directly as an index into banners.
        mMZBanner.setBannerPageClickListener((view,position)->{
            RebateBanner banner=banners.get(position);
            UIUtil.goWebUI(banner.getUrl());
        });
        // Hides the banner's built-in indicator, because magicIndicator is bound to the same pager
        // in onRebateHomeMsg.
        mMZBanner.setIndicatorVisible(false);
    }

    /**
     * Holder for one banner page: createView inflates the card and keeps its ImageView, then
     * onBind loads the banner's image URL into that view. Each call to the factory lambda creates
     * a new holder, so the field is not shared between pages.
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

    @Override
    public void onLazyLoad() {
        // The first visible load starts the refresh layout, which calls onRefresh and so fetches
        // the header data.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void initView(View view) {

        // Child-view clicks inside a row open the same detail route as onItemClick.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            RebatePlatform platform= mAdapter.getItem(position);
            Router.getInstance().run("meiyou:///doingsdetail?pid="+platform.getId()+"&name="+Uri.encode(platform.getName()));
        });
        mAdapter.setEmptyView(R.layout.view_account_no_data);
        // Keeps the header and footer shown alongside the empty view, so the banner stays visible
        // when there are no rows.
        mAdapter.setHeaderFooterEmpty(true, true);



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
