/*
 * List screen base that inflates a full page layout holding a refresh container, a divider line, a
 * status view and a RecyclerView. It then creates the adapter from the class's generic arguments
 * and binds it to the list. Unlike its parent, getLayoutId here is the whole page and is not
 * placed in a content frame, so an override must keep the ids refreshLayout, line,
 * multipleStatusView and recycler_list. Item clicks come back through onItemClick.
 */
package com.common.lib.base;

import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.common.lib.R;
import com.common.lib.mvp.IPresenter;
import com.common.lib.util.ArmsUtils;
import com.common.lib.widget.MultipleStatusView;
import com.common.lib.widget.recyclerView.SmoothScrollGridLayoutManager;
import com.common.lib.widget.recyclerView.SmoothScrollLinearLayoutManager;
import com.common.lib.widget.recyclerView.SmoothScrollStaggeredLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public abstract class BaseRefreshListFragment<T_Presenter extends IPresenter, T_Model, T_Adapter extends BaseQuickAdapter<T_Model, BaseViewHolder>>
    extends BaseRefreshFragment<T_Presenter> implements BaseQuickAdapter.OnItemClickListener {

    protected RecyclerView mRecyclerView;

    protected T_Adapter mAdapter;

    @Override
    protected View onWrapperView(LayoutInflater inflater, @Nullable ViewGroup container) {
        View root = inflater.inflate(getLayoutId(), container, false);

        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);

        // The divider line is hidden unless isShowLine is overridden to return true.
        root.findViewById(R.id.line).setVisibility(isShowLine() ? View.VISIBLE : View.GONE);

        mMultipleStatusView = (MultipleStatusView) root
            .findViewById(R.id.multipleStatusView);

        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseRefreshListFragment.this.onStatusClick(v);
            }
        });
        mRecyclerView = (RecyclerView) root.findViewById(R.id.recycler_list);

        // Refresh is configured before the list is built, using the inherited enable hooks.
        initRefreshLayout(mRefreshLayout);

        initRecyclerView();

        return root;
    }

    protected boolean isShowLine() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_base_refresh_recylerview;
    }

    @Override
    public void initView(View view) {

    }

    protected void initRecyclerView() {
        // 通过泛型参数创建适配器实例
        mAdapter = (T_Adapter) ArmsUtils.getT(this);
        // The adapter is bound to the RecyclerView before headers and footers are added, and the
        // layout manager and adapter are then set on the list.
        mAdapter.bindToRecyclerView(mRecyclerView);
        View headerView = this.getRecyclerHeaderView();
        View footerView = this.getRecyclerFooterView();
        if (headerView != null) {
            // Index 0 puts the view first among the adapter's header views; the footer below is
            // placed the same way.
            mAdapter.addHeaderView(headerView, 0);
        }

        if (footerView != null) {
            mAdapter.addFooterView(footerView, 0);
        }
        mRecyclerView.setLayoutManager(getLayoutMananger());
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    protected RecyclerView.LayoutManager getLayoutMananger() {
        // Defaults to a staggered grid with getColumnCount columns (2); override and return the
        // linear or grid factory result for other layouts.
        return createNewStaggeredGridLayoutManager();
    }


    protected LinearLayoutManager createNewLinearLayoutManager() {
        return new SmoothScrollLinearLayoutManager(getActivity());
    }

    protected GridLayoutManager createNewGridLayoutManager() {
        return new SmoothScrollGridLayoutManager(getActivity(), getColumnCount());
    }

    protected StaggeredGridLayoutManager createNewStaggeredGridLayoutManager() {
        return new SmoothScrollStaggeredLayoutManager(getActivity(), getColumnCount());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    protected int getColumnCount() {
        // Used only by the grid and staggered factories; the linear manager ignores it.
        return 2;
    }

    protected View getRecyclerHeaderView() {
        return null;
    }

    protected View getRecyclerFooterView() {
        return null;
    }
}
