/*
 * Vertical list manager whose smooth scrolls end with the target item's top at the list's top. It
 * does this by passing startSmoothScroll a LinearSmoothScroller that always answers SNAP_TO_START
 * for vertical snapping, instead of stopping as soon as the item comes into view.
 */
package com.common.lib.widget.recyclerView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * Vertical list whose smoothScrollToPosition snaps the target to the top.
 */
public class SmoothScrollLinearLayoutManager extends LinearLayoutManager {

    public SmoothScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }
        };
        // The target is set first, then the scroller runs until that item's view is laid out and
        // aligned to the start.
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
