/*
 * Gates a ViewPager's touch handling on one flag that both touch overrides read.
 */
package com.syvavex.app.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping is off until setScrollable(true); pages can still be changed in code.
 */
public class ScrollableViewPager extends ViewPager {

    private boolean mScrollable = false;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollable(boolean scrollable) {
        mScrollable = scrollable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When off, touches are neither intercepted nor consumed, so they go on to the children
        // and back up to the parent.
        return mScrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return mScrollable && super.onTouchEvent(ev);
    }
}
