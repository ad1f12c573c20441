/*
 * Stand-in for com.codbking calendar: CalendarDateView, a ViewPager with one month per page,
 * starting at the current month (earlier and later months to either side). Each page is a grid of
 * 6 weeks x 7 days (weeks start on Sunday) whose cells come from the app's CalendarAdapter, which
 * gets the cell to reuse and the day's CalendarBean. Turning to a page reports that month (its
 * first day) to the OnMonthPageListener; a tap on a cell reports the cell's index and bean to the
 * OnItemClickListener. notifySetChange rebinds every cell; setCurrentSelectPositon marks one cell
 * of the current page as selected.
 */
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Offers 2401 month pages with the current month at index 1200, so paging reaches 100 years either
 * way. yearMonth turns an index into a year and a 1-based month: index 1199, with a start in
 * January, gives December of the year before. mPages holds only the pages the pager has
 * instantiated and not yet destroyed, so findPage, notifySetChange and setCurrentSelectPositon
 * reach only those. Each page builds its 42 beans once, and on each bind swaps in a cell only when
 * the adapter returns a different view. Unless its height is exact, the view sets the height to
 * six rows, each as tall as a column is wide: 700 px wide with no padding gives 600.
 */
public class CalendarDateView extends ViewPager {

    public interface CalendarAdapter {
        View getView(View convertView, ViewGroup parentView, CalendarBean bean);
    }

    public interface OnMonthPageListener {
        void onMonthPage(View page, int position, CalendarBean bean);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position, CalendarBean bean);
    }

    private static final int MONTH_COUNT = 2401;

    private static final int CURRENT = MONTH_COUNT / 2;

    private final int mStartYear;

    private final int mStartMonth;

    private final List<MonthView> mPages = new ArrayList<>();

    private CalendarAdapter mAdapter;

    private OnMonthPageListener mOnMonthPageListener;

    private OnItemClickListener mOnItemClickListener;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        mStartYear = now.get(Calendar.YEAR);
        mStartMonth = now.get(Calendar.MONTH) + 1;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnMonthPageListener != null) {
                    MonthView page = findPage(position);
                    int[] ym = yearMonth(position);
                    mOnMonthPageListener.onMonthPage(page, position, new CalendarBean(ym[0], ym[1], 1));
                }
            }
        });
    }

    public void setAdapter(CalendarAdapter adapter) {
        mAdapter = adapter;
        setAdapter(new MonthPagerAdapter());
        setCurrentItem(CURRENT, false);
    }

    public void setOnMonthPageListener(OnMonthPageListener listener) {
        mOnMonthPageListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /** Rebinds every cell of the pages in memory. */
    public void notifySetChange() {
        for (MonthView page : mPages) {
            page.bind();
        }
    }

    /** Marks the cell at this index of the current page as selected. */
    public void setCurrentSelectPositon(int position) {
        MonthView page = findPage(getCurrentItem());
        if (page != null) {
            for (int i = 0; i < page.getChildCount(); i++) {
                page.getChildAt(i).setSelected(i == position);
            }
        }
    }

    private MonthView findPage(int position) {
        for (MonthView page : mPages) {
            if (page.position == position) {
                return page;
            }
        }
        return null;
    }

    private int[] yearMonth(int position) {
        int months = mStartYear * 12 + (mStartMonth - 1) + (position - CURRENT);
        return new int[]{months / 12, months % 12 + 1};
    }

    /** The 42 days shown for a month, from the Sunday on or before its first day. */
    static List<CalendarBean> monthBeans(int year, int month) {
        Calendar day = Calendar.getInstance();
        day.clear();
        day.set(year, month - 1, 1);
        day.add(Calendar.DAY_OF_MONTH, -(day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
        List<CalendarBean> beans = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            CalendarBean bean = new CalendarBean(day.get(Calendar.YEAR), day.get(Calendar.MONTH) + 1, day.get(Calendar.DAY_OF_MONTH));
            int cmp = (bean.year * 12 + bean.moth) - (year * 12 + month);
            bean.mothFlag = cmp < 0 ? -1 : cmp > 0 ? 1 : 0;
            beans.add(bean);
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return beans;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            // rows as tall as a column is wide
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = (width - getPaddingLeft() - getPaddingRight()) / 7 * 6 + getPaddingTop() + getPaddingBottom();
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTH_COUNT;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] ym = yearMonth(position);
            MonthView page = new MonthView(getContext(), position, ym[0], ym[1]);
            page.bind();
            container.addView(page);
            mPages.add(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            mPages.remove(object);
        }
    }

    /** One month: 42 cells in 7 columns, each centred in its slot. */
    private class MonthView extends ViewGroup {

        final int position;

        private final List<CalendarBean> beans;

        MonthView(Context context, int position, int year, int month) {
            super(context);
            this.position = position;
            this.beans = monthBeans(year, month);
        }

        void bind() {
            if (mAdapter == null) {
                return;
            }
            for (int i = 0; i < beans.size(); i++) {
                final int index = i;
                final CalendarBean bean = beans.get(i);
                View old = i < getChildCount() ? getChildAt(i) : null;
                View cell = mAdapter.getView(old, this, bean);
                if (cell != old) {
                    if (old != null) {
                        removeViewAt(i);
                    }
                    addView(cell, i);
                }
                cell.setOnClickListener(v -> {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onItemClick(v, index, bean);
                    }
                });
            }
            requestLayout();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int height = MeasureSpec.getSize(heightMeasureSpec);
            int cellWidth = width / 7;
            int cellHeight = height / 6;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.AT_MOST), 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.AT_MOST), 0, lp.height));
            }
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cellWidth = (r - l) / 7;
            int cellHeight = (b - t) / 6;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int left = (i % 7) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
                int top = (i / 7) * cellHeight + (cellHeight - child.getMeasuredHeight()) / 2;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }

        @Override
        protected LayoutParams generateDefaultLayoutParams() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        }
    }
}
