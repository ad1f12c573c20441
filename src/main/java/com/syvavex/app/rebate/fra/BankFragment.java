/*
 * Shows the bank list of the rebate screen as a three-column grid under a header with coloured
 * hint text, and tapping an item opens its link in a web page. setupFragmentComponent injects
 * nothing, so requests depend on a presenter handed in through setRebatePresenter. A lazy load
 * marks the fragment as shown and asks the presenter for bank info. Later "refresh_rebate_home"
 * events repeat the request only when their type equals the position argument. The presenter
 * answers through onGetBank, which replaces the adapter data, and hideLoading ends the refresh;
 * the other view callbacks are empty here.
 */
package com.syvavex.app.rebate.fra;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.lib.base.BaseRefreshFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.SpannableStringUtils;
import com.common.lib.widget.recyclerView.SmoothScrollGridLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.DoingDetail;
import com.syvavex.app.model.LoanDetail;
import com.syvavex.app.model.RebatePlatform;
import com.syvavex.app.model.RebateTopMsg;
import com.syvavex.app.rebate.adapter.BankAdapter;
import com.syvavex.app.rebate.mvp.contract.RebateContract;
import com.syvavex.app.rebate.mvp.presenter.RebatePresenter;
import com.syvavex.app.util.UIUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

import org.simple.eventbus.Subscriber;

public class BankFragment extends BaseRefreshFragment<RebatePresenter> implements RebateContract.View {


    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    private BankAdapter mAdapter;
    /**
     * Tab index read from the "position" argument; it stays 0 when no arguments are set, and
     * refresh events are matched against it.
     */
    private int positoin;
    private RebatePresenter mPresenter;
    /**
     * Set by onLazyLoad; until then refresh events are ignored, so a tab that was never shown does
     * not fetch.
     */
    private boolean isOnLazyLoad = false;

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
    protected boolean isEnableRefresh() {
        return false;
    }

    @Override
    public void initView(View view) {
        mRecyclerView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
        mRecyclerView.setLayoutManager(new SmoothScrollGridLayoutManager(getContext(), 3));
        mAdapter = new BankAdapter();
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            UIUtil.goWebUI(mAdapter.getItem(position).getLink());

        });
        // Inflated against the list's parent for layout params but not attached, because the
        // adapter adds it as the header.
        View headView = getLayoutInflater().inflate(R.layout.view_credit_card_header, (ViewGroup) mRecyclerView.getParent(), false);
        TextView bankHint = (TextView) headView.findViewById(R.id.bankHint);
        bankHint.setText(SpannableStringUtils.getBuilder("办信用卡全场返现")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.hint_text))
                .append("15元")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.money_color))
                .append("现金")
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.hint_text))
                .create());

        mAdapter.setHeaderView(headView);//添加头view
        mRecyclerView.setAdapter(mAdapter);
        // Bound before setEmptyView(int), because the adapter inflates the empty layout into the
        // bound RecyclerView.
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.view_account_no_data);
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The result comes back through onGetBank, so the presenter must already be set through
        // setRebatePresenter.
        mPresenter.getBankInfo(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }


    @Override
    public void onLazyLoad() {
        isOnLazyLoad = true;
        onRefresh(mRefreshLayout);
    }


    @Subscriber(tag = "refresh_rebate_home")
    public void onRefreshRebate(int type) {
        // Example: with position 1, an event of type 1 refreshes after the lazy load, while type
        // 2, or any event before the lazy load, is ignored.
        if (isOnLazyLoad && type == positoin) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
        mRefreshLayout.finishRefresh();
    }

    public void setRebatePresenter(RebatePresenter rebatePresenter) {
        mPresenter = rebatePresenter;
    }

    @Override
    public void onRebateHomeMsg(RebateTopMsg topMsg) {

    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {
        // Replaces the whole list rather than appending, and an empty list brings up the empty
        // view set in initView.
        mAdapter.setNewData(bankInfos);
    }

    @Override
    public void onGetLoan(List<LoanDetail> details) {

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
}
