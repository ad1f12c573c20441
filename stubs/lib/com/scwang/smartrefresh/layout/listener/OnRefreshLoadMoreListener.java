/*
 * Stand-in for com.scwang SmartRefreshLayout: OnRefreshLoadMoreListener, both listeners in one.
 */
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
