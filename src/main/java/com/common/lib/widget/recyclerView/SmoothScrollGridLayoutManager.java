/*
 * Grid layout manager whose smooth scrolls end with the target row's top at the list's top. It
 * does this by passing startSmoothScroll a LinearSmoothScroller that always prefers SNAP_TO_START
 * vertically, rather than the scroller's default of stopping once the item is visible.
 */
package com.common.lib.widget.recyclerView;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Grid whose smoothScrollToPosition snaps the target to the top.
 */
public class SmoothScrollGridLayoutManager extends GridLayoutManager {

    public SmoothScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target must be set before starting; the scroller moves toward it and, once its view
        // is laid out, lines up its top.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
