/*
 * Shows the second account tab: the records fetched with type 2, in a smooth-scrolling list with
 * an empty-state layout. The parent pager feeds it pages through onPlatformList and reads getType
 * and getCurrentPage for load-more. It keeps no event-bus subscription, so reloads come only from
 * the parent.
 */
package com.syvavex.app.account.fra;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.common.lib.base.BaseFragment;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.syvavex.app.R;
import com.syvavex.app.account.adapter.AccountTimeAdapter;
import com.syvavex.app.model.AccountRecordPreview;

import java.util.List;

/*
  我的账户页面
 */
public class AccountTimeLineFragment extends BaseFragment  implements AccountParentFragment.OnPlatformResultListener {

    private AccountTimeAdapter mAdapter;
    @Override
    public void onPlatformList(List<AccountRecordPreview> platformLogData, boolean isRefresh) {
        if (mAdapter != null) {
            if (platformLogData != null && platformLogData.size() > 0) {
                if (isRefresh) {
                    currentPage = 2;
                } else {
                    currentPage++;
                }
                if (isRefresh) {
                    mAdapter.setNewData(platformLogData);
                } else {
                    mAdapter.addData(platformLogData);
                }
            } else {
                if (currentPage == 1 || isRefresh) {
                    mAdapter.setNewData(null);
                }
            }
        }
    }

    int currentPage = 1;
    @Override
    public int getCurrentPage() {
        return currentPage;
    }
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @Override
    protected int getLayoutId() {
        return R.layout.recycler_view;
    }


    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public void initView(View view) {
        mRecyclerView.setLayoutManager(new SmoothScrollLinearLayoutManager(getActivity()));
        mAdapter = new AccountTimeAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.bindToRecyclerView(mRecyclerView);
        mAdapter.setEmptyView(R.layout.view_account_no_data);
    }


    @Override
    public void setData(Object data) {

    }

    @Override
    public int getType() {
        // Type 2 routes this page's results and load-more requests in the parent.
        return 2;
    }
}
