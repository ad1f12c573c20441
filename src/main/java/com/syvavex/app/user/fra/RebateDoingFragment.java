/*
 * Lists in-progress rebate entries page by page, below a fixed header view. onRefresh resets
 * currentPage to 1, load-more reuses it, and onRebateDoing fills or extends the adapter and then
 * advances the counter. initView starts a refresh at once, so page 1 loads without a pull gesture.
 */
package com.syvavex.app.user.fra;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.syvavex.app.R;
import com.syvavex.app.model.BackedInvestLog;
import com.syvavex.app.model.CheckInMsg;
import com.syvavex.app.model.MineInfo;
import com.syvavex.app.model.RebateLog;
import com.syvavex.app.model.RebateRedInfo;
import com.syvavex.app.model.ReciveMoneyAccount;
import com.syvavex.app.model.ServerLink;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.user.adapter.RebateDoingdapter;
import com.syvavex.app.user.di.component.DaggerUserComponent;
import com.syvavex.app.user.di.module.UserModule;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.presenter.UserPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class RebateDoingFragment extends BaseRefreshListFragment<UserPresenter, RebateLog, RebateDoingdapter> implements UserContract.View {
    /**
     * Page number for the next request. onRefresh resets it to 1, and each reply in onRebateDoing
     * adds one to it.
     */
    private int currentPage = 1;

    @Override
    protected View getRecyclerHeaderView() {
        // Inflated against the RecyclerView's parent so the layout params resolve, but with
        // attachToRoot false, so the view is only returned. mRecyclerView must already exist when
        // this runs.
        View header = getLayoutInflater().inflate(R.layout.view_mine_rebate_of_doing_of_header, (ViewGroup) mRecyclerView.getParent(), false);
        return header;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs after super.initView, which provides mRefreshLayout.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void setData(Object data) {

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // currentPage already points to the next page, because onRebateDoing advanced it after the
        // previous reply.
        request();
    }

    private void request() {
        mPresenter.getRebateDoingList(currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset must come before request(), so the reply is treated as page 1 and replaces the
        // adapter rows.
        currentPage = 1;
        request();
    }

    @Override
    public void onCheckInSuccess(CheckInMsg msg) {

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
    public boolean useEventBus() {
        return false;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends only the pull-to-refresh animation; onRebateDoing ends the load-more state.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onResult(String validType, boolean isSuccess, String msg,int errorCode) {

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
        // On page 1, a null or empty reply shows the empty status view and any other list replaces
        // the adapter rows. Later pages append to them.
        if (currentPage == 1) {
            if (logList == null || logList.size() == 0) {
                showStatusEmpty();
            } else {
                mAdapter.setNewData(logList);
            }
        } else {
            mAdapter.addData(logList);
        }
        // Advanced after every reply. Once page 1 arrives, for example, the next load-more asks
        // for page 2.
        currentPage++;
        // A page shorter than 10 entries is the last one
        if (logList == null || logList.size() < 10) {
            // With 10 entries per page, a reply of 4 entries turns load-more off; exactly 10 keeps
            // it on.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the user component with this fragment as the UserModule view and uses
        // injectRebateDoing to set the presenter.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectRebateDoing(this);
    }

    @Override
    public void onBackedInvestList(List<BackedInvestLog> backedInvestLogList) {

    }

    @Override
    public void onMineInfo(MineInfo mineInfo) {

    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount reciveMoneyAccount) {

    }
}
