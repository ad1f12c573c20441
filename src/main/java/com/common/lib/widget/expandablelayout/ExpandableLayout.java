/*
 * Vertical LinearLayout whose child 0 is a header and whose other children form a body that is
 * shown or hidden together. The state lives in mExpanded, and every change passes through
 * applyState, which sets the body's visibility and the arrow's rotation. setExpand notifies the
 * listener only when the state actually flips.
 */
package com.common.lib.widget.expandablelayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Vertical layout: the first child is the header, always shown; a tap on it (or toggle) shows or
 * hides the other children. Starts collapsed. The arrow image turns 180° when expanded.
 */
public class ExpandableLayout extends LinearLayout {
    private boolean mExpanded;
    private ImageView mArrowImage;
    private OnExpandListener mOnExpandListener;

    public interface OnExpandListener {
        void onExpand(boolean expanded);
    }

    public ExpandableLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public ExpandableLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs only for layouts inflated from XML. A layout built in code gets no header tap,
        // and its body stays visible until setExpand or setArrowImage applies the state.
        if (getChildCount() > 0) {
            getChildAt(0).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle();
                }
            });
        }
        applyState();
    }

    public void setArrowImage(ImageView arrowImage) {
        mArrowImage = arrowImage;
        // The new arrow is turned at once to match the current state.
        applyState();
    }

    public void setOnExpandListener(OnExpandListener listener) {
        mOnExpandListener = listener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void toggle() {
        setExpand(!mExpanded);
    }

    public void setExpand(boolean expand) {
        boolean changed = mExpanded != expand;
        mExpanded = expand;
        applyState();
        if (changed && mOnExpandListener != null) {
            mOnExpandListener.onExpand(expand);
        }
    }

    private void applyState() {
        // Starts at 1 so the header stays visible.
        for (int i = 1; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(mExpanded ? VISIBLE : GONE);
        }
        if (mArrowImage != null) {
            mArrowImage.setRotation(mExpanded ? 180 : 0);
        }
    }
}
