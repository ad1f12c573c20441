/*
 * Swaps between its layout children and full-size status views by visibility alone. Status views
 * are inflated on first request and added as extra children. Each show call records the status and
 * hides every child except the requested one, while showContent does the reverse and shows each
 * child that is not a status view. The empty, error and no-network views forward taps to the retry
 * listener. That listener is read at click time, so it may be set or changed whenever needed.
 */
package com.common.lib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.common.lib.R;

/**
 * Shows either its own content (the children given in the layout) or one of the status views:
 * loading, empty, error, no network. A tap on the empty, error or no-network view reaches the
 * retry listener.
 */
public class MultipleStatusView extends RelativeLayout {
    /**
     * Values returned by getViewStatus, telling which view is shown.
     */
    public static final int STATUS_CONTENT = 0;
    public static final int STATUS_LOADING = 1;
    public static final int STATUS_EMPTY = 2;
    public static final int STATUS_ERROR = 3;
    public static final int STATUS_NO_NETWORK = 4;

    private View mLoadingView;
    private View mEmptyView;
    private View mErrorView;
    private View mNoNetworkView;
    private int mViewStatus = STATUS_CONTENT;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getViewStatus() {
        return mViewStatus;
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showContent() {
        mViewStatus = STATUS_CONTENT;
        for (int i = 0; i < getChildCount(); i++) {
            // Status views are recognised by identity against the four fields, so any child not
            // held in them counts as content.
            View child = getChildAt(i);
            child.setVisibility(isStatusView(child) ? GONE : VISIBLE);
        }
    }

    public void showLoading() {
        if (mLoadingView == null) {
            // Loading gets no retry listener, so taps on it do nothing.
            mLoadingView = inflateStatus(R.layout.common_status_loading, false);
        }
        show(STATUS_LOADING, mLoadingView);
    }

    public void showEmpty() {
        if (mEmptyView == null) {
            mEmptyView = inflateStatus(R.layout.common_status_empty, true);
        }
        show(STATUS_EMPTY, mEmptyView);
    }

    /**
     * Replaces the empty view with view from now on.
     */
    public void showEmpty(View view) {
        // The previous empty view, whether inflated or custom, is removed from the layout; passing
        // the same view again keeps it and only shows it.
        if (mEmptyView != null && mEmptyView != view) {
            removeView(mEmptyView);
        }
        mEmptyView = view;
        // A view already inside this layout is not added again. A view with another parent must be
        // detached first, or addView throws.
        if (view.getParent() != this) {
            addStatusView(view, true);
        }
        show(STATUS_EMPTY, view);
    }

    public void showError() {
        if (mErrorView == null) {
            mErrorView = inflateStatus(R.layout.common_status_error, true);
        }
        show(STATUS_ERROR, mErrorView);
    }

    public void showNoNetwork() {
        if (mNoNetworkView == null) {
            mNoNetworkView = inflateStatus(R.layout.common_status_no_network, true);
        }
        show(STATUS_NO_NETWORK, mNoNetworkView);
    }

    private View inflateStatus(int layoutId, boolean retry) {
        // attachToRoot false inflates the view with this layout's params but leaves the adding to
        // addStatusView.
        View view = LayoutInflater.from(getContext()).inflate(layoutId, this, false);
        addStatusView(view, retry);
        return view;
    }

    private void addStatusView(View view, boolean retry) {
        if (retry) {
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
        }
        // Each status view is sized to fill the whole layout.
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private boolean isStatusView(View view) {
        return view == mLoadingView || view == mEmptyView || view == mErrorView || view == mNoNetworkView;
    }

    private void show(int status, View statusView) {
        mViewStatus = status;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(child == statusView ? VISIBLE : GONE);
        }
    }
}
