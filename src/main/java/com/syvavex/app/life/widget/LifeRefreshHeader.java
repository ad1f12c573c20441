/*
 * Acts as the pull-to-refresh header as a centered TextView with fixed text and 16 dp of padding
 * above and below, and returns itself as the view the refresh layout shows.
 */
package com.syvavex.app.life.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

/**
 * Pull-to-refresh header of the life screens: one line of text above the list.
 */
public class LifeRefreshHeader extends TextView implements RefreshHeader {

    public LifeRefreshHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // Converts 16 dp to pixels by density; at density 1.33 that is 21.28, and the cast
        // truncates it to 21 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }
}
