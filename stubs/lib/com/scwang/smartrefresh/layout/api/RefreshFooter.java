/*
 * Stand-in for com.scwang SmartRefreshLayout: RefreshFooter, the view shown below the content
 * while pulling up and loading more. onStateChanged lets a footer show the state; it may ignore it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {

    View getView();

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }

    /** Called when load-more is stopped (true) or offered again (false). */
    default void setNoMoreData(boolean noMoreData) {
    }
}
