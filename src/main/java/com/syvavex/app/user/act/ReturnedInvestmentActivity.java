/*
 * Lists returned-investment records in pages, filtered by two drop-down menus whose selections
 * become the type and time-type arguments of the presenter's getBackedInvestList. A
 * pull-to-refresh list is the menu's content. Refresh restarts at page 1, load-more asks for
 * currentPage, and onBackedInvestList replaces or appends the rows and then advances currentPage.
 * Picking a menu item stores the filter, closes the menu and triggers a refresh, so the list
 * reloads from page 1 with the new filter. Tapping a row opens a detail screen chosen from the
 * record's type and object id.
 */
package com.syvavex.app.user.act;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.lib.base.BaseActivity;
import com.common.lib.di.component.AppComponent;
import com.common.lib.util.StatusBarUtil;
import com.common.lib.widget.recyclerView.SmoothScrollGridLayoutManager;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.keeping.di.component.DaggerKeepingComponent;
import com.syvavex.app.keeping.di.module.KeepingModule;
import com.syvavex.app.keeping.mvp.contract.KeepingContract;
import com.syvavex.app.keeping.mvp.presenter.KeepingPresenter;
import com.syvavex.app.model.BankInfo;
import com.syvavex.app.model.ChooseBookType;
import com.syvavex.app.model.NewBackedInvestLog;
import com.syvavex.app.model.RecordDetailEntity;
import com.syvavex.app.model.ReturnInvestDropModel;
import com.syvavex.app.user.adapter.ReturnInvesmentPopuAdapter;
import com.syvavex.app.user.adapter.ReturnedInvesmentAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yyydjk.library.DropDownMenu;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReturnedInvestmentActivity extends BaseActivity<KeepingPresenter> implements KeepingContract.View, OnRefreshLoadMoreListener {

    @BindView(R.id.dropDownMenu)
    DropDownMenu mDropDownMenu;

    private SmartRefreshLayout mRefreshLayout;
    private ReturnedInvesmentAdapter mAdapter;
    /**
     * The next page to request. Refresh resets it to 1 and each response advances it by one, so
     * load-more always asks for the page after the last one received.
     */
    private int currentPage = 1;

    /**
     * Order matters: header i labels popup i in popuViews, and the two lists must be the same
     * length.
     */
    private String[] headers = {"分类", "时间"};
    /**
     * Both stay 0 until a menu item is picked, and are sent to the presenter as they are.
     */
    private int mType;
    private int mTimeType;

    @Override
    protected int getTitleRes() {
        return R.string.title_mine_backed_invest;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.act_returned_investment;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
        DaggerKeepingComponent.builder()
                .appComponent(appComponent)
                .keepingModule(new KeepingModule(this))
                .build()
                .inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar(ContextCompat.getColor(this, R.color.white), 0);
        StatusBarUtil.StatusBarLightMode(this);

        List<View> popuViews = new ArrayList<>();
        // The first argument, 1 or 2, decides whether a pick in this popup writes mType or
        // mTimeType.
        popuViews.add(initPopuView(1,R.layout.popu_returned_invesment_view, ReturnInvestDropModel.genrateCategoryDropModels()));
        popuViews.add(initPopuView(2,R.layout.popu_returned_invesment_view, ReturnInvestDropModel.genrateTimeDropModels()));

        View contentView = initContentView();

        //init dropDownMenu
        mDropDownMenu.setDropDownMenu(Arrays.asList(headers), popuViews, contentView);
    }

    private View initContentView(){
        View view = getLayoutInflater().inflate(R.layout.view_returned_invesment_refresh, null);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_list);
        // Header and footer come from the base activity; load-more must be enabled for onLoadMore
        // to be called.
        mRefreshLayout.setRefreshHeader(getRefreshHeader());
        mRefreshLayout.setRefreshFooter(getRefreshFooter());
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(this));
        mAdapter = new ReturnedInvesmentAdapter();
        mAdapter.setHeaderAndEmpty(true);
        // The server type is mapped to a local detail type before opening, and the record's obj_id
        // selects the entry.
        mAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            NewBackedInvestLog investLog = mAdapter.getItem(position);
            ChooseBookType.startDetailActivity(ChooseBookType.getLocalDetailTypeByServerType(investLog.getType()),investLog.getObj_id());
        });
        // setEmptyView with a layout id inflates against the bound RecyclerView, so the adapter is
        // bound first.
        mAdapter.bindToRecyclerView(recyclerView);
        mAdapter.setEmptyView(R.layout.empty_view);
        // Starts the first load through onRefresh, using page 1 and the default filters of 0.
        mRefreshLayout.autoRefresh();

        return view;
    }

    //init popuView
    private View initPopuView(int type,@LayoutRes int resource,List<ReturnInvestDropModel> data) {
        View popuView = getLayoutInflater().inflate(resource, null);
        RecyclerView recyclerView = popuView.findViewById(R.id.recycler_list);
        // Lays out the filter choices three per row.
        recyclerView.setLayoutManager(new SmoothScrollGridLayoutManager(this,3));
        ReturnInvesmentPopuAdapter popuAdapter = new ReturnInvesmentPopuAdapter(data);
        recyclerView.setAdapter(popuAdapter);
        popuAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ReturnInvesmentPopuAdapter invesmentPopuAdapter = (ReturnInvesmentPopuAdapter) adapter;
            ReturnInvestDropModel dropModel = invesmentPopuAdapter.getItem(position);
            // The selection is set before getSelectedItem is read, so the tab text shows the item
            // just tapped.
            invesmentPopuAdapter.setSelectPosition(position);
            mDropDownMenu.setTabText(invesmentPopuAdapter.getSelectedItem().getTitle());
            mDropDownMenu.closeMenu();
            // type is the value captured when this popup was built, not a shared field.
            if (type==1){
                mType = dropModel.getType();
            }else{
                mTimeType = dropModel.getType();
            }
            // Refreshing after each pick resets currentPage to 1, so an old page number is never
            // sent with new filters.
            mRefreshLayout.autoRefresh();
        });
        return popuView;
    }

    @Override
    public void onBackPressed() {
        //退出activity前关闭菜单
        if (mDropDownMenu.isShowing()) {
            mDropDownMenu.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Uses currentPage as the last response left it; after page 1 has loaded it is 2.
        mPresenter.getBackedInvestList(currentPage,mType,mTimeType);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Must be reset before the request, because onBackedInvestList checks currentPage to
        // choose replace or append.
        currentPage = 1;
        mPresenter.getBackedInvestList(currentPage,mType,mTimeType);
    }


    @Override
    public void onResult(String type, boolean success, String msg, int other) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBackedInvestList(List<NewBackedInvestLog> logs) {
        // Example: refresh sends page 1; its reply replaces the rows and sets currentPage to 2. A
        // later load-more sends 2 and its reply is appended.
        if (currentPage == 1) {
            mRefreshLayout.finishRefresh();
            mAdapter.setNewData(logs);
        } else {
            mRefreshLayout.finishLoadMore();
            mAdapter.addData(logs);
        }
        // This runs after both branches, so page 1 also moves the counter on to 2.
        currentPage++;
        // a full page of 10 items means more may follow
        if(logs==null||logs.size()<10){
            mRefreshLayout.setNoMoreData(true);
        }else{
            mRefreshLayout.setNoMoreData(false);
        }
    }

    @Override
    public void onGetBank(List<BankInfo> bankInfos) {

    }

    @Override
    public void onGetRecordDetail(RecordDetailEntity recordDetailEntity) {

    }
}
