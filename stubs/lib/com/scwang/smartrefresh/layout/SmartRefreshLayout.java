/*
 * Stand-in for com.scwang SmartRefreshLayout: SmartRefreshLayout, a container around one content
 * view. Pulling the content down past the header's height (or calling autoRefresh) enters the
 * Refreshing state and calls OnRefreshListener.onRefresh; pulling up at the end of the content, or
 * scrolling a list to its end while auto load-more is on, enters Loading and calls
 * OnLoadMoreListener.onLoadMore. finishRefresh / finishLoadMore end those states; after
 * finishLoadMoreWithNoMoreData (or setNoMoreData(true)) load-more is not offered until
 * setNoMoreData(false).
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private final int mTouchSlop;

    /**
     * With no header or footer set, this fixed 60 dp is the pull distance that triggers and
     * nothing is shown; the library creates a default header when none is given.
     */
    private final int mDefaultTrigger;

    private RefreshState mState = RefreshState.None;

    private boolean mEnableRefresh = true;

    private boolean mEnableLoadMore = false;

    private boolean mEnableAutoLoadMore = true;

    private boolean mEnableOverScrollDrag = true;

    private boolean mNoMoreData = false;

    private RefreshHeader mRefreshHeader;

    private RefreshFooter mRefreshFooter;

    private OnRefreshListener mRefreshListener;

    private OnLoadMoreListener mLoadMoreListener;

    private float mSpinner;

    private float mDownX;

    private float mDownY;

    private int mDragDirection;

    private final ViewTreeObserver.OnScrollChangedListener mScrollListener = new ViewTreeObserver.OnScrollChangedListener() {
        @Override
        public void onScrollChanged() {
            checkAutoLoadMore();
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    // ---------------------------------------------------------------- settings

    public SmartRefreshLayout setRefreshHeader(RefreshHeader header) {
        if (mRefreshHeader != null) {
            removeView(mRefreshHeader.getView());
        }
        mRefreshHeader = header;
        if (header != null) {
            addView(header.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
            moveSpinner(mSpinner);
        }
        return this;
    }

    public SmartRefreshLayout setRefreshFooter(RefreshFooter footer) {
        if (mRefreshFooter != null) {
            removeView(mRefreshFooter.getView());
        }
        mRefreshFooter = footer;
        if (footer != null) {
            addView(footer.getView(), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            footer.setNoMoreData(mNoMoreData);
            moveSpinner(mSpinner);
        }
        return this;
    }

    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        mEnableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        mEnableAutoLoadMore = enabled;
        return this;
    }

    /** Kept as a setting; the content is only dragged for a refresh or a load-more. */
    public SmartRefreshLayout setEnableOverScrollDrag(boolean enabled) {
        mEnableOverScrollDrag = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /**
     * Only stores the listener; the library's setter also turns load-more on unless it was set by
     * hand, while here setEnableLoadMore(true) is still needed before any load-more happens.
     */
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mRefreshListener = listener;
        mLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshState getState() {
        return mState;
    }

    // ---------------------------------------------------------------- refresh and load-more

    /**
     * Enters Refreshing and calls onRefresh from the main looper. Does nothing while refresh is
     * disabled or another refresh or load-more is running.
     */
    public boolean autoRefresh() {
        if (!mEnableRefresh || mState != RefreshState.None) {
            return false;
        }
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight());
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing && mRefreshListener != null) {
                    mRefreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
        return true;
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing);
        moveSpinner(headerHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        moveSpinner(-footerHeight());
        if (mLoadMoreListener != null) {
            mLoadMoreListener.onLoadMore(this);
        }
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(0);
    }

    @Override
    public SmartRefreshLayout finishRefresh(int delayed) {
        // The state ends at once, or after delayed ms, with no finish state shown; the library
        // lets the header show a finish state and animates the content back.
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Refreshing) {
                    setState(RefreshState.None);
                    moveSpinner(0);
                }
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(0);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(int delayed) {
        runAfter(delayed, new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.Loading) {
                    setState(RefreshState.None);
                    moveSpinner(0);
                }
            }
        });
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(0);
        return setNoMoreData(true);
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mRefreshFooter != null) {
            mRefreshFooter.setNoMoreData(noMoreData);
        }
        return this;
    }

    private void runAfter(int delayed, Runnable action) {
        if (delayed > 0) {
            mHandler.postDelayed(action, delayed);
        } else {
            action.run();
        }
    }

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mRefreshHeader != null) {
            mRefreshHeader.onStateChanged(this, old, state);
        }
        if (mRefreshFooter != null) {
            mRefreshFooter.onStateChanged(this, old, state);
        }
    }

    // ---------------------------------------------------------------- layout

    private boolean isEdgeView(View child) {
        return (mRefreshHeader != null && child == mRefreshHeader.getView())
            || (mRefreshFooter != null && child == mRefreshFooter.getView());
    }

    private View getContentView() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!isEdgeView(child)) {
                return child;
            }
        }
        return null;
    }

    private float headerHeight() {
        View header = mRefreshHeader != null ? mRefreshHeader.getView() : null;
        return header != null && header.getHeight() > 0 ? header.getHeight() : mDefaultTrigger;
    }

    private float footerHeight() {
        View footer = mRefreshFooter != null ? mRefreshFooter.getView() : null;
        return footer != null && footer.getHeight() > 0 ? footer.getHeight() : mDefaultTrigger;
    }

    /** Shifts the content by offset (down for a refresh, up for a load-more) and shows the edge view. */
    private void moveSpinner(float offset) {
        // Sets the translation in one step; the library animates the content and the header or
        // footer to each new offset.
        mSpinner = offset;
        View content = getContentView();
        if (content != null) {
            content.setTranslationY(offset);
        }
        if (mRefreshHeader != null) {
            View header = mRefreshHeader.getView();
            header.setTranslationY(offset - header.getHeight());
            header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (mRefreshFooter != null) {
            View footer = mRefreshFooter.getView();
            footer.setTranslationY(footer.getHeight() + offset);
            footer.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mState == RefreshState.Refreshing) {
            moveSpinner(headerHeight());
        } else if (mState == RefreshState.Loading) {
            moveSpinner(-footerHeight());
        } else {
            moveSpinner(mSpinner);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnScrollChangedListener(mScrollListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnScrollChangedListener(mScrollListener);
        super.onDetachedFromWindow();
    }

    // ---------------------------------------------------------------- touch

    /** Whether a visible view under (x, y) inside the content can still scroll in that direction. */
    private boolean canContentScroll(int direction, float x, float y) {
        View content = getContentView();
        return content != null && canScroll(content, direction, x - content.getLeft() - content.getTranslationX(),
            y - content.getTop() - content.getTranslationY());
    }

    private static boolean canScroll(View view, int direction, float x, float y) {
        if (view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float px = x + group.getScrollX();
            float py = y + group.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float cx = px - child.getLeft() - child.getTranslationX();
                float cy = py - child.getTop() - child.getTranslationY();
                if (cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                    && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean tryStartDrag(MotionEvent ev) {
        float dy = ev.getY() - mDownY;
        float dx = ev.getX() - mDownX;
        if (mState != RefreshState.None || Math.abs(dy) <= mTouchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mEnableRefresh && !canContentScroll(-1, mDownX, mDownY)) {
            mDragDirection = 1;
        } else if (dy < 0 && mEnableLoadMore && !mNoMoreData && !canContentScroll(1, mDownX, mDownY)) {
            mDragDirection = -1;
        } else {
            return false;
        }
        // the drag starts from here, without the slop
        mDownY = ev.getY();
        return true;
    }

    /**
     * Drags are found only by intercepting touches; the library also takes part in nested
     * scrolling, which this stub does not.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0) {
                    tryStartDrag(ev);
                }
                break;
            default:
                break;
        }
        return mDragDirection != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragDirection = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mDragDirection == 0 && !tryStartDrag(ev)) {
                    return true;
                }
                // Half of the finger's distance, with no extra damping past the header height,
                // unlike the library, which resists more the further the content is pulled.
                // Example: an 80 px pull moves the content 40 px.
                float offset = (ev.getY() - mDownY) / 2;
                if (mDragDirection > 0) {
                    offset = Math.max(0, offset);
                    setState(offset >= headerHeight() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
                } else {
                    offset = Math.min(0, offset);
                    setState(-offset >= footerHeight() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
                }
                moveSpinner(offset);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragDirection != 0) {
                    mDragDirection = 0;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        setState(RefreshState.None);
                        moveSpinner(0);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    /** With auto load-more on, a list scrolled to its end starts a load-more. */
    private void checkAutoLoadMore() {
        if (!mEnableLoadMore || !mEnableAutoLoadMore || mNoMoreData || mState != RefreshState.None
            || mLoadMoreListener == null) {
            return;
        }
        // Probes only the point at the layout's centre, so a scrollable view off that point never
        // triggers auto load-more here, unlike the library, which checks the content itself.
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        if (!canContentScroll(1, x, y) && canContentScroll(-1, x, y)) {
            startLoadMore();
        }
    }
}
