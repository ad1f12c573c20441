/*
 * Shows a paged list of backed-investment entries fetched from the user presenter, and opens a
 * detail route when an entry is tapped. Refresh resets currentPage to 1 and load-more reuses it as
 * it stands. Both go through request() to the presenter, whose reply arrives in
 * onBackedInvestList. That callback replaces the adapter rows on page 1 and appends them on later
 * pages, then advances currentPage, so the counter names the next page to ask for. initView starts
 * a refresh at once, so page 1 loads without a pull gesture.
 */
package com.syvavex.app.user.fra;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.lib.base.BaseRefreshListFragment;
import com.common.lib.di.component.AppComponent;
import com.syvavex.app.model.BackedInvestLog;
import com.syvavex.app.model.CheckInMsg;
import com.syvavex.app.model.MineInfo;
import com.syvavex.app.model.RebateLog;
import com.syvavex.app.model.RebateRedInfo;
import com.syvavex.app.model.ReciveMoneyAccount;
import com.syvavex.app.model.ServerLink;
import com.syvavex.app.model.UserInfo;
import com.syvavex.app.user.adapter.MineBackedInvestAdapter;
import com.syvavex.app.user.di.component.DaggerUserComponent;
import com.syvavex.app.user.di.module.UserModule;
import com.syvavex.app.user.mvp.contract.UserContract;
import com.syvavex.app.user.mvp.presenter.UserPresenter;
import com.meiyou.router.Router;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.List;

public class BackedInvestFragment extends BaseRefreshListFragment<UserPresenter, BackedInvestLog, MineBackedInvestAdapter> implements UserContract.View {
    /**
     * Page number for the next request. It starts at 1, onRefresh resets it to 1, and each list
     * reply adds one to it.
     */
    private int currentPage = 1;

    @Override
    public void setData(Object data) {
    }

    @Override
    protected boolean isShowLine() {
        return true;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // currentPage is not touched here, because onBackedInvestList already moved it to the next
        // page after the previous reply.
        request();
    }

    private void request() {
        mPresenter.getBackedInvestList(currentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The reset must come before request(), so the presenter is asked for page 1 and the reply
        // replaces the adapter data instead of appending to it.
        currentPage = 1;
        request();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Runs after super.initView, which provides mRefreshLayout.
        mRefreshLayout.autoRefresh();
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
        // Ends only the pull-to-refresh animation; onBackedInvestList ends the load-more state.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onResult(String validType, boolean isSuccess, String msg,int errorCode) {

    }

    @Override
    public void onCheckInSuccess(CheckInMsg msg) {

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
        // Page 1 means the reply answers a refresh. A null or empty list shows the empty status
        // view, and any other list replaces what the adapter held.
        if (currentPage == 1) {
            if (backedInvestLogList == null || backedInvestLogList.size() == 0) {
                showStatusEmpty();
            } else {
                mAdapter.setNewData(backedInvestLogList);
            }
        } else {
            mAdapter.addData(backedInvestLogList);
        }
        // Runs after every reply, even an empty one. Once page 1 arrives, for example, the next
        // load-more asks for page 2.
        currentPage++;
        // A page shorter than 10 entries is the last one
        if (backedInvestLogList == null || backedInvestLogList.size() < 10) {
            // With 10 entries per page, a reply of 7 entries turns load-more off. Exactly 10 keeps
            // it on, even if the following page comes back empty.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onMineInfo(MineInfo mineInfo) {

    }

    @Override
    public void onReciveMoneyAccount(ReciveMoneyAccount reciveMoneyAccount) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null item at the clicked position is skipped, so nothing is routed.
        BackedInvestLog log = mAdapter.getItem(position);
        if (log != null) {
            // The entry's id is passed as the investid query parameter of the detail route.
            Router.getInstance().run("meiyou:///platformdetail?investid=" + log.getId());
        }
    }


    @Override
    public void setupFragmentComponent(AppComponent appComponent) {
        // Builds the user component with this fragment as the view of UserModule, then uses
        // injectBacked to set the presenter before it is used.
        DaggerUserComponent.builder().appComponent(appComponent).userModule(new UserModule(this)).build().injectBacked(this);
    }
}
