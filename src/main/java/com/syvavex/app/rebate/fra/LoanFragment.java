/*
 * Shows loan offers as a vertical list with an empty-state layout, and tapping an item opens its
 * link in a web page. The presenter is not injected but set from outside through
 * setRebatePresenter, and onRefresh skips the request while it is null. A lazy load marks the
 * fragment as shown and requests loan info. Afterwards "refresh_rebate_home" events re-request it
 * only when their type equals the position argument. Results land in onGetLoan, which replaces the
 * adapter data, and hideLoading ends the refresh; the other view callbacks are empty.
 */
package com.syvavex.app.rebate.fra;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.lib.base.BaseRefreshFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.adapter.LoanAdapter;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;
import com.syvavex.app.util.UIUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class LoanFragment extends BaseRefreshFragment implements RebateContract.View {


    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    private LoanAdapter mAdapter;
    /**
     * Tab index from the "position" argument, 0 when there are no arguments; it is matched against
     * refresh event types.
     */
    private int positoin;
    private boolean isOnLazyLoad = false;
    private RebatePresenter mPresenter;

    @Override
    protected void setupArguments(Bundle args) {
        if (null != args) {
            positoin = args.getInt("position");
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    public void initView(View view) {
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        mAdapter = new LoanAdapter();
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UIUtil.goWebUI(mAdapter.getItem(position).getLink());
        });
        mRecyclerView.setAdapter(mAdapter);
        // Bound before setEmptyView(int), which inflates the empty layout into the bound
        // RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.view_account_no_data);
    }

    @Override
    protected boolean isEnableRefresh() {
        return false;
    }

    @Override
    public void onLazyLoad() {
        isOnLazyLoad = true;
        onRefresh(mRefreshLayout);
    }

    @Subscriber(tag = "refresh_rebate_home")
    public void onRefreshRebate(int type) {
        // Example: with position 0, an event of type 0 after the lazy load refreshes, while type
        // 1, or any event before the lazy load, does nothing.
        if (isOnLazyLoad && type == positoin) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public void onRebateHomeMsg(RebateTopMsg topMsg) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onGetLoan(List<LoanDetail> details) {
        mAdapter.setNewData(details);
    }

    @Override
    public void onRebatePlatforms(List<RebatePlatform> rebatePlatforms, int last_id) {

    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

    }

    @Override
    public void onDoingDetail(DoingDetail detail) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

    }

    public void setRebatePresenter(RebatePresenter rebatePresenter) {
        this.mPresenter = rebatePresenter;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // If setRebatePresenter has not run yet, a lazy load or event passes without a request and
        // nothing here retries it.
        if (mPresenter != null) {
            mPresenter.getLoanInfo(this);
        }
    }
}
