/*
 * ViewDragHelper moves children that are smaller than the layout in both directions and clamps
 * them inside the padding. Each position change is recorded in mPositions so that onLayout can
 * restore children after FrameLayout lays them out again. dragBack animates a child to the nearer
 * side, half outside the layout, and computeScroll drives that slide frame by frame. The callback
 * hears dragStart when a child is captured and dragRelease when it is let go.
 */
package com.syvavex.app.widget;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * FrameLayout whose floating children can be dragged around inside it (a drag starts after the touch slop,
 * so taps still reach the child). dragBack slides a child to the nearest side edge with half of
 * it hidden past the edge.
 */
public class DraggableFrameLayout extends FrameLayout {

    private final ViewDragHelper mDragHelper;
    /**
     * The last position of each dragged child. Entries stay after a child is removed, and onLayout
     * skips any child no longer attached here.
     */
    private final Map<View, Point> mPositions = new HashMap<>();
    private DraggableCallback mCallback;

    public DraggableFrameLayout(Context context) {
        this(context, null);
    }

    public DraggableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A sensitivity of 1.0 keeps ViewDragHelper's default touch slop.
        mDragHelper = ViewDragHelper.create(this, 1.0f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only floating children (smaller than the layout both ways) move; page content
                // that fills the layout does not.
                return child.getVisibility() == VISIBLE && child.getWidth() < getWidth() && child.getHeight() < getHeight();
            }

            @Override
            public void onViewCaptured(View capturedChild, int activePointerId) {
                if (mCallback != null) {
                    mCallback.dragStart();
                }
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Keeps the child inside the padded area. For example, a layout 1080 wide with no
                // padding and a 200-wide child gives a left between 0 and 880.
                return Math.max(getPaddingLeft(), Math.min(left, getWidth() - getPaddingRight() - child.getWidth()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                return Math.max(getPaddingTop(), Math.min(top, getHeight() - getPaddingBottom() - child.getHeight()));
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // A non-zero range lets the helper intercept drags that start on clickable
                // children; with zero, those touches would stay with the child.
                return getWidth() - child.getWidth();
            }

            @Override
            public int getViewVerticalDragRange(View child) {
                return getHeight() - child.getHeight();
            }

            @Override
            public void onViewPositionChanged(View changedView, int left, int top, int dx, int dy) {
                // Called at each step of a drag and of a settle, so the map holds the position
                // last applied.
                mPositions.put(changedView, new Point(left, top));
            }

            @Override
            public void onViewReleased(View releasedChild, float xvel, float yvel) {
                // The released child is not settled here; it stays where it was dropped, and
                // snapping to an edge needs a call to dragBack.
                if (mCallback != null) {
                    mCallback.dragRelease();
                }
            }
        });
    }

    public void setCallback(DraggableCallback callback) {
        mCallback = callback;
    }

    /**
     * Slides child to the side edge nearer to its centre, leaving half of it visible.
     */
    public void dragBack(View child) {
        int center = child.getLeft() + child.getWidth() / 2;
        // Example: in a layout 1080 wide, a 200-wide child at left 700 has centre 800, which is at
        // least 540, so left becomes 980 with 100px past the right edge. At left 100 the left
        // becomes −100 instead.
        int left = center < getWidth() / 2 ? -child.getWidth() / 2 : getWidth() - child.getWidth() / 2;
        // Stored before the slide, so a layout pass during the animation puts the child at the
        // target rather than back at its old spot.
        mPositions.put(child, new Point(left, child.getTop()));
        // smoothSlideViewTo does not go through the clamp callbacks, which lets the child end up
        // partly past the edge.
        if (mDragHelper.smoothSlideViewTo(child, left, child.getTop())) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        // Each frame advances the slide; passing true lets the helper switch to the idle state
        // from a posted runnable rather than during drawing.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Keeps dragged children where the user left them across layout passes.
        for (Map.Entry<View, Point> entry : mPositions.entrySet()) {
            View child = entry.getKey();
            if (child.getParent() == this) {
                // The child is shifted by the difference from its laid-out spot; a stored left of
                // 980 against a laid-out left of 0 moves it by 980.
                child.offsetLeftAndRight(entry.getValue().x - child.getLeft());
                child.offsetTopAndBottom(entry.getValue().y - child.getTop());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the rest of the gesture coming to this layout, including touches on
        // its empty areas.
        return true;
    }

    public interface DraggableCallback {
        void dragStart();

        void dragRelease();
    }
}
