/*
 * Shows the first account tab: the records fetched with type 1, in a vertical list with an
 * empty-state layout. The parent pager fragment passes each fetched page to onPlatformList. It
 * reads getType and getCurrentPage to build the next load-more request, so currentPage holds the
 * next page to ask for.
 */
package com.syvavex.app.account.fra;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.lib.base.BaseFragment;
import com.syvavex.app.R;
import com.syvavex.app.account.adapter.AccountCategoryAdapter;
import com.syvavex.app.model.AccountRecordPreview;

import java.util.List;

/*
  我的账户页面
 */
public class AccountFragment extends BaseFragment implements AccountParentFragment.OnPlatformResultListener {

    private AccountCategoryAdapter mAdapter;
    @Override
    public void onPlatformList(List<AccountRecordPreview> products, boolean isRefresh) {
        if (mAdapter != null) {
            if (products != null && products.size() > 0) {
                if (isRefresh) {
                    currentPage = 2;
                } else {
                    currentPage++;
                }
                if (isRefresh) {
                    mAdapter.setNewData(products);
                } else {
                    mAdapter.addData(products);
                }
            } else {
                if (currentPage == 1 || isRefresh) {
                    mAdapter.setNewData(null);
                }
            }
        }

    }

    @Override
    public int getType() {
        return  1;
    }

    int currentPage = 1;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }

    @Override
    public void initView(View view) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setNestedScrollingEnabled(true);
        mAdapter = new AccountCategoryAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.openLoadAnimation(4);
        mAdapter.setEmptyView(R.layout.view_account_no_data);
    }

    @Override
    public void setData(Object data) {

    }


    @Override
    public int getCurrentPage() {
        return currentPage;
    }


}
