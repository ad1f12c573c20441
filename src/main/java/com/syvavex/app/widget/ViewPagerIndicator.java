/*
 * Tracks a ViewPager through a page listener that stores the selected dot index and redraws.
 * onMeasure and onDraw compute the same row width, count dots of diameter twice the radius
 * separated by mSpace, so the drawn row matches the measured size.
 */
package com.syvavex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewPager, one per page; the dot of the selected page is filled in a
 * stronger colour.
 */
public class ViewPagerIndicator extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpace;
    private int mCount;
    private int mSelected;
    private boolean mLoop;

    private final ViewPager.SimpleOnPageChangeListener mListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // mCount > 0 keeps the modulo from dividing by zero. With count 3 and loop on,
            // position 7 selects dot 1; without loop, a position past the last dot selects none.
            mSelected = mCount > 0 && mLoop ? position % mCount : position;
            invalidate();
        }
    };

    public ViewPagerIndicator(Context context) {
        this(context, null);
    }

    public ViewPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mRadius = 3 * density;
        mSpace = 8 * density;
    }

    public void setViewPager(ViewPager viewPager, int count) {
        setViewPager(viewPager, count, false);
    }

    /**
     * Shows count dots for viewPager. With loop true the pager's position is taken modulo count
     * (a pager that repeats its pages).
     */
    public void setViewPager(ViewPager viewPager, int count, boolean loop) {
        mCount = count;
        mLoop = loop;
        // Removing before adding keeps one registration when called again with the same pager.
        viewPager.removeOnPageChangeListener(mListener);
        viewPager.addOnPageChangeListener(mListener);
        // Runs the listener by hand to pick up the pager's current page; requestLayout follows
        // because the width depends on count.
        mListener.onPageSelected(viewPager.getCurrentItem());
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // At density 2 (radius 6 px, space 16 px) four dots need 48 + 48 = 96 px plus padding;
        // with no dots only the padding remains.
        int w = (int) (mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpace) + getPaddingLeft() + getPaddingRight();
        int h = (int) (2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpace;
        // Centres the row in the full width and starts at the first dot's centre.
        float x = (getWidth() - total) / 2 + mRadius;
        float y = getHeight() / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mSelected ? Color.parseColor("#FF812D") : Color.parseColor("#DDDDDD"));
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpace;
        }
    }
}
