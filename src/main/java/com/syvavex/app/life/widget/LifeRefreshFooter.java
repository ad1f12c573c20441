/*
 * Acts as the load-more footer as a centered TextView with fixed text and 16 dp of padding above
 * and below, and returns itself as the view the refresh layout shows.
 */
package com.syvavex.app.life.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Load-more footer of the life screens: one line of text below the list.
 */
public class LifeRefreshFooter extends TextView implements RefreshFooter {

    public LifeRefreshFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels using the screen density, for example 32 px at density 2.0; the
        // cast drops any fraction.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText("上拉加载");
    }

    @Override
    public View getView() {
        return this;
    }
}
