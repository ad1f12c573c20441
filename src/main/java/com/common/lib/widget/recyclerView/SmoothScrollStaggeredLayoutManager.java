package com.common.lib.widget.recyclerView;

import android.content.Context;
import android.support.v7.widget.StaggeredGridLayoutManager;

/**
 * Vertical staggered grid made from a context, like the other two managers.
 */
public class SmoothScrollStaggeredLayoutManager extends StaggeredGridLayoutManager {

    public SmoothScrollStaggeredLayoutManager(Context context, int spanCount) {
        super(spanCount, VERTICAL);
    }
}
