/*
 * Stand-in for com.scwang SmartRefreshLayout: ClassicsFooter, a plain footer that shows the
 * load-more state as a line of text.
 */
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Text only, unlike the library's ClassicsFooter, which also shows an arrow and a progress icon
 * beside its text.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

    private boolean noMoreData;

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, getResources().getDisplayMetrics());
        setPadding(0, padding, 0, padding);
        setText("上拉加载");
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {
        if (noMoreData) {
            return;
        }
        switch (newState) {
            case ReleaseToLoad:
                setText("松开加载");
                break;
            case Loading:
                setText("加载中");
                break;
            default:
                setText("上拉加载");
        }
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        setText(noMoreData ? "没有更多了" : "上拉加载");
    }
}
