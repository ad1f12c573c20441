/*
 * Keeps a horizontal tab list and a ViewPager in step through the shared Adapter. setUpWithAdapter
 * hooks a page listener onto the adapter's pager, so each selected page goes through selectTab,
 * which stores the position in the adapter, rebinds the tabs, scrolls that tab into view and asks
 * for a redraw. onDraw then looks up the view at the stored position and paints the underline
 * beneath it; if that tab is not laid out, no underline is drawn.
 */
package com.syvavex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/**
 * Scrolling tab strip made of a horizontal RecyclerView. Its adapter holds the ViewPager: tabs
 * follow the pager's page and the selected tab is underlined; an adapter's tab click calls
 * getViewPager().setCurrentItem.
 */
public class RecyclerTabLayout extends RecyclerView {

    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Underline thickness, 2 dp truncated to whole pixels: 6 px at density 3, 5 px at density
     * 2.75.
     */
    private final int mIndicatorHeight;
    private Adapter<?> mAdapter;

    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    public RecyclerTabLayout(Context context) {
        this(context, null);
    }

    public RecyclerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mIndicatorHeight = (int) (2 * context.getResources().getDisplayMetrics().density);
        mIndicatorPaint.setColor(Color.parseColor("#FFB728"));
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
    }

    public void setUpWithAdapter(Adapter<?> adapter) {
        mAdapter = adapter;
        ViewPager viewPager = adapter.getViewPager();
        // Removing before adding keeps the listener registered once when setUpWithAdapter is
        // called again with the same pager.
        viewPager.removeOnPageChangeListener(mPageListener);
        viewPager.addOnPageChangeListener(mPageListener);
        setAdapter(adapter);
        // Syncs the tabs to the page already shown, since the listener only hears later changes.
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        if (mAdapter == null) {
            return;
        }
        mAdapter.setCurrentIndicatorPosition(position);
        // Rebinds every tab so the holders see the new indicator position.
        mAdapter.notifyDataSetChanged();
        // Out-of-range positions are still stored but not scrolled to; onDraw then finds no view
        // there and draws no underline.
        if (position >= 0 && position < mAdapter.getItemCount()) {
            smoothScrollToPosition(position);
        }
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mAdapter == null) {
            return;
        }
        // Null when the selected tab is not attached, for example when it is scrolled out of view.
        View selected = getLayoutManager().findViewByPosition(mAdapter.getCurrentIndicatorPosition());
        if (selected != null) {
            canvas.drawRect(selected.getLeft(), getHeight() - mIndicatorHeight, selected.getRight(), getHeight(), mIndicatorPaint);
        }
    }

    /**
     * Tab adapter: one item per pager page; getCurrentIndicatorPosition is the selected tab.
     */
    public static abstract class Adapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

        protected ViewPager mViewPager;
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        public void setCurrentIndicatorPosition(int indicatorPosition) {
            mIndicatorPosition = indicatorPosition;
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }
    }
}
