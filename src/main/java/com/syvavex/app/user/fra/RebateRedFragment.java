/*
 * Shows a paged list of rebate records below a header that holds the withdrawable total and a
 * withdraw button. Refresh and load-more both go through request, which asks the presenter for
 * page currentPage. The answer arrives in onRebateRed, which fills or extends the adapter, updates
 * the header on page 1 and advances the page counter. The button calls applyCash while the last
 * page-1 total was positive, and a successful onResult reloads from page 1. The view callbacks
 * used by other user screens are left empty here.
 */
package com.syvavex.app.user.fra;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.lib.base.BaseActivity;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.ToastUtils;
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
import com.syvavex.app.user.adapter.RebateRedAdapter;
import com.syvavex.app.user.di.component.DaggerUserComponent;
import com.syvavex.app.user.di.module.UserModule;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.presenter.UserPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class RebateRedFragment extends BaseRefreshListFragment<UserPresenter, RebateLog, RebateRedAdapter> implements UserContract.View {

    /**
     * Next page to request; onRefresh resets it to 1 and every onRebateRed call advances it.
     */
    private int currentPage = 1;

    private TextView canWithdrawMoney;

    private SuperButton rebateStatus;

    /**
     * Parsed from the page-1 total_cash; the button handler reads it to decide whether to call
     * applyCash.
     */
    private double totalCash = 0;


    @Override
    protected View getRecyclerHeaderView() {
        // attachToRoot is false, so the parent only supplies layout parameters and the caller
        // decides where the returned header goes.
        View headerView = getLayoutInflater().inflate(R.layout.view_mine_rebate_of_red_of_header, (ViewGroup) mRecyclerView.getParent(), false);
        // Binds the header widgets that onRebateRed later writes to on page 1.
        initHeaderView(headerView);
        return headerView;
    }

    private void initHeaderView(View view) {
        canWithdrawMoney = view.findViewById(R.id.canWithdrawMoney);
        rebateStatus = view.findViewById(R.id.rebateStatus);

        rebateStatus.setOnClickListener(v -> {

            // A total of zero or less makes no request and only shows a fixed toast.
            if (totalCash > 0) {
                mPresenter.applyCash();
            } else {
                ToastUtils.showShort("申请成功，正在审核中");
            }

        });

    }

    @Override
    public boolean useEventBus() {
        return false;
    }


    @Override
    public void onCheckInSuccess(CheckInMsg checkInMsg) {

    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public void initView(View view) {
        super.initView(view);
        // Fires the refresh listener, so page 1 loads as soon as the view is set up.
        mRefreshLayout.autoRefresh();

        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {


        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {

        // No page reset: currentPage was already advanced past the last page that onRebateRed
        // received.
        request();
    }

    private void request() {

        mPresenter.getRebateRedList(currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Starting from page 1 makes onRebateRed replace the list and refresh the header total.
        currentPage = 1;
        request();
    }

    @Override
    protected boolean isEnableLoadMore() {
        return true;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutMananger() {
        return createNewLinearLayoutManager();
    }


    @Override
    public void showLoading() {
        ((BaseActivity) getActivity()).showWaitingDialog();
    }

    @Override
    public void hideLoading() {
        ((BaseActivity) getActivity()).hideWaitingDialog();
        // Also closes the pull-to-refresh indicator, because onRefresh itself never finishes it.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onResult(String type, boolean isSuccess, String msg, int code) {

        ToastUtils.showShort(msg);
        // Only applyCash succeeds here; reloading page 1 shows the cash that is left.
        if (isSuccess) {
            onRefresh(mRefreshLayout);
        }
    }


    @Override
    public void onWxLoginSuccess(UserInfo userInfo) {

    }

    @Override
    public void onServerLink(ServerLink serverLink) {

    }


    @Override
    public void onRebateRed(RebateRedInfo info) {
        if (info != null) {

            List<RebateLog> list = info.getList();

            if (currentPage == 1) {
                canWithdrawMoney.setText(info.getTotal_cash());
                // The same string is shown and parsed, so it must be numeric: "12.50" gives 12.5
                // and enables the button, while "0.00" disables it. A non-numeric value throws
                // NumberFormatException, and a null value throws NullPointerException.
                totalCash = Double.parseDouble(info.getTotal_cash());
                if (totalCash > 0) {
                    rebateStatus.setEnabled(true);
                } else {
                    rebateStatus.setEnabled(false);
                }

                // An empty first page shows the empty-status view and leaves the adapter's old
                // rows in place.
                if (list == null || list.size() == 0) {
                    showStatusEmpty();
                } else {
                    mAdapter.setNewData(list);
                }
            } else {
                // Later pages are appended after the rows already shown.
                mAdapter.addData(list);

            }

            // A page with fewer than 10 rows is treated as the last one. For example, 7 rows ends
            // load-more with no more data, while exactly 10 leaves it open for another request.
            if (list == null || list.size() < 10) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }

        }
        // Runs even when info is null, so the next load-more asks for the following page.
        currentPage++;
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {

        // Builds the user component with this fragment as UserModule's view; injectRebateRed then
        // fills in mPresenter through the members injector.
        DaggerUserComponent
                .builder()
                .appComponent(appComponent)
                .userModule(new UserModule(this))
                .build()
                .injectRebateRed(this);

    }


    @Override
    public void onRebateDoing(List<RebateLog> list) {

    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> list) {

    }

    @Override
    public void onMineInfo(MineInfo mineInfo) {

    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount account) {

    }
}
