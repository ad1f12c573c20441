/*
 * Shows one tab's paged list of RebatePlatform rows, using a RebatePresenter handed in through
 * setRebatePresenter, since setupFragmentComponent does nothing. Its tab index comes from the
 * position argument. A lazy first load, or a refresh_rebate_home event carrying that index,
 * reloads page 1, and load-more fetches currentPage. onRebatePlatforms replaces or appends rows
 * and sets the no-more-data flag, while hideLoading closes both the refresh and load-more
 * indicators. Row and child clicks route to a detail screen by platform id and URI-encoded name.
 */
package com.syvavex.app.rebate.fra;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.mvp.IPresenter;
import com.syvavex.app.R;
import com.syvavex.app.httpconfig.Constant;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.adapter.RebateAdapter;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;
import com.syvavex.app.util.UIUtil;
import com.meiyou.router.Router;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class RebateSonFragment extends BaseRefreshListFragment<IPresenter, RebatePlatform, RebateAdapter> implements RebateContract.View {

    /**
     * Set only through setRebatePresenter. onRefresh and onLoadMore dereference it, so it must be
     * set before the first load.
     */
    private RebatePresenter mPresenter;
    private int currentPage = 1;
    /**
     * Tab index taken from the position argument. It stays 0 when no arguments are given, and it
     * is compared with the index carried by refresh_rebate_home events.
     */
    private int positoin;
    /**
     * Set on the first lazy load; events that arrive before then do not trigger a load.
     */
    private boolean isOnLazyLoad = false;

    @Override
    protected void setupArguments(Bundle args) {
        if (args != null) {
            positoin = args.getInt("position");
        }

    }

    @Override
    protected boolean isEnableRefresh() {
        // Pull-to-refresh is off here; reloads come from onLazyLoad or from the
        // refresh_rebate_home event.
        return false;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RebatePlatform platform = mAdapter.getItem(position);
        Router.getInstance().run("meiyou:///doingsdetail?pid=" + platform.getId() + "&name=" + Uri.encode(platform.getName()));
    }

    public void setRebatePresenter(RebatePresenter rebatePresenter) {
        mPresenter = rebatePresenter;
    }


    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        mPresenter.getRebatePlatforms(currentPage, this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Paging starts at 1, as in RebateFragment.
        currentPage = 1;
        mPresenter.getRebatePlatforms(currentPage, this);
    }

    @Override
    protected boolean isEnableLoadMore() {
        return true;
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected RecyclerView.LayoutManager getLayoutMananger() {
        return createNewLinearLayoutManager();
    }

    @Override
    public void onRebateHomeMsg(RebateTopMsg msg) {
        showStatusContent();
    }

    @Override
    public void onRebatePlatforms(List<RebatePlatform> rebatePlatforms, int page) {
        // Example: page 1 gives currentPage 2, so the rows are replaced. The next load requests 2,
        // gives currentPage 3, and the rows are appended.
        currentPage = page + 1;
        if (page == 1) {
            mAdapter.setNewData(rebatePlatforms);
        } else if (rebatePlatforms != null) {
            mAdapter.addData(rebatePlatforms);
        }

        // Page size is taken as 10. The flag is cleared again on a full page so that load-more can
        // resume after a reload. For example, 10 rows keep it open and 4 rows close it.
        if (rebatePlatforms == null || rebatePlatforms.size() < 10) {
            //        没有更多数据了
            mRefreshLayout.setNoMoreData(true);
        } else {
            mRefreshLayout.setNoMoreData(false);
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
        // Both are finished because this list's requests come from both the refresh path and the
        // load-more path.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
    }

    @Override
    public void onDoingDetail(DoingDetail detail) {

    }


    private void initHeaderView(View headerView) {

        headerView.findViewById(R.id.rebateProgress).setOnClickListener(view -> {
            UIUtil.goWebUI(Constant.WebUrls.REBATE_PROGRESS_URL);
        });

    }

    @Override
    public void onLazyLoad() {
        isOnLazyLoad = true;
        // onRefresh is called directly because the layout's own pull refresh is disabled.
        onRefresh(mRefreshLayout);
    }


    @Subscriber(tag = "refresh_rebate_home")
    public void onRefreshRebate(int type) {
        //刷新分类列表界面
        if (isOnLazyLoad && type == positoin) {
            onRefresh(mRefreshLayout);
        }

    }

    @Override
    public boolean useEventBus() {
        // Enables event-bus delivery for this fragment; onRefreshRebate depends on it.
        return true;
    }

    @Override
    public void initView(View view) {

        // Child-view clicks route the same way as onItemClick.
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {


            RebatePlatform platform = mAdapter.getItem(position);
            Router.getInstance().run("meiyou:///doingsdetail?pid=" + platform.getId() + "&name=" + Uri.encode(platform.getName()));


        });
        mAdapter.setEmptyView(R.layout.view_account_no_data);
        // Keeps the header and footer shown alongside the empty view.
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
