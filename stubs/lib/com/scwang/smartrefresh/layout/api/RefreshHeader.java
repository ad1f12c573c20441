/*
 * Stand-in for com.scwang SmartRefreshLayout: RefreshHeader, the view shown above the content
 * while pulling down and refreshing. onStateChanged lets a header show the state; it may ignore it.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {

    View getView();

    default void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
    }
}
