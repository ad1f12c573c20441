/*
 * Stand-in for com.scwang SmartRefreshHeader: DeliveryHeader, here a plain header that shows the
 * refresh state as a line of text.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * A text label, unlike the library's DeliveryHeader, which draws an animated delivery scene
 * instead of state text.
 */
public class DeliveryHeader extends TextView implements RefreshHeader {

    public DeliveryHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText("下拉刷新");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case ReleaseToRefresh:
                setText("松开刷新");
                break;
            case Refreshing:
                setText("刷新中");
                break;
            default:
                setText("下拉刷新");
        }
    }
}
