/*
 * Wraps the subclass layout in a pull-to-refresh container that also holds a multi-state status
 * view. onWrapperView inflates the refresh parent layout, sends status retry clicks to
 * onStatusClick, inflates getLayoutId into the content frame and then configures refresh. The
 * fragment itself is the refresh and load-more listener, and the two boolean hooks decide which
 * gestures work.
 */
package com.common.lib.base;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.common.lib.R;
import com.common.lib.mvp.IPresenter;
import com.common.lib.widget.MultipleStatusView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 带下拉刷新与多状态布局的Fragment基类
 */
public abstract class BaseRefreshFragment<P extends IPresenter> extends
    BaseFragment<P> implements OnRefreshListener, OnLoadMoreListener {

    protected SmartRefreshLayout mRefreshLayout = null;

    @Override
    protected View onWrapperView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing false for attachToRoot leaves attaching the root to the caller that receives it.
        View root = inflater.inflate(R.layout.fragment_base_refresh, container, false);
        FrameLayout content = (FrameLayout) root.findViewById(R.id.ContentView);

        mRefreshLayout = (SmartRefreshLayout) root.findViewById(R.id.refreshLayout);
        mMultipleStatusView = (MultipleStatusView) root.findViewById(R.id.multipleStatusView);
        mMultipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BaseRefreshFragment.this.onStatusClick(v);
            }
        });
        // Here getLayoutId is only the inner content, attached directly into the content frame.
        LayoutInflater.from(root.getContext()).inflate(getLayoutId(), content);
        initRefreshLayout(mRefreshLayout);
        return root;
    }

    /**
     * The footer is set only when load-more is on. Both listeners are always registered, and the
     * enable flags decide which gesture can fire; over-scroll dragging is turned off.
     */
    protected void initRefreshLayout(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(getRefreshHeader());
        if (isEnableLoadMore()) {
            refreshLayout.setRefreshFooter(getRefreshFooter());
        }
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setEnableRefresh(isEnableRefresh());
        refreshLayout.setEnableLoadMore(isEnableLoadMore());
    }

    protected boolean isEnableRefresh() {
        return true;
    }

    protected boolean isEnableLoadMore() {
        // Load-more is off by default, so no footer is created unless a subclass returns true.
        return false;
    }
}
