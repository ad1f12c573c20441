/*
 * Stand-in for com.loopeer ItemTouchHelperExtension: swipe-to-open rows. Attached to a
 * RecyclerView, it lets a horizontal drag move a row whose Callback.getMovementFlags allows a swipe
 * in that direction; the Callback's onChildDraw draws the row at the offset (the app slides the
 * row's content). On release a row dragged past half of its opening width (Extension's
 * getActionWidth, else the row width) stays open at that width, otherwise it closes. One row is
 * open at a time; touching another row or closeOpened() closes it.
 */
package com.loopeer.itemtouchhelperextension;

import android.graphics.Canvas;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Only swipe-to-open is handled in this stub: the drag flags are packed but never read and onMove
 * is never called, while the library's helper also reorders rows by dragging.
 */
public class ItemTouchHelperExtension extends RecyclerView.ItemDecoration
    implements RecyclerView.OnChildAttachStateChangeListener {

    public abstract static class Callback {

        public static int makeMovementFlags(int dragFlags, int swipeFlags) {
            // The low byte (the idle state) stays empty here, unlike ItemTouchHelper's version,
            // which also puts the swipe and drag flags there.
            return (swipeFlags << 8) | (dragFlags << 16);
        }

        public abstract int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        public abstract boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

        public abstract void onSwiped(RecyclerView.ViewHolder viewHolder, int direction);

        public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
            // Sets only translationX and ignores dY; ItemTouchHelper's default drawing also sets
            // translationY.
            viewHolder.itemView.setTranslationX(dX);
        }
    }

    private final Callback mCallback;

    private RecyclerView mRecyclerView;

    private int mTouchSlop;

    /** The row being dragged or left open, and its offset. */
    private RecyclerView.ViewHolder mSelected;

    private float mDx;

    private boolean mActive;

    /** The row under the finger and where the touch started. */
    private RecyclerView.ViewHolder mCandidate;

    private float mDownX;

    private float mDownY;

    private float mStartDx;

    public ItemTouchHelperExtension(Callback callback) {
        mCallback = callback;
    }

    public void attachToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
        recyclerView.addItemDecoration(this);
        recyclerView.addOnItemTouchListener(mTouchListener);
        recyclerView.addOnChildAttachStateChangeListener(this);
    }

    /** Closes the open row, if any. */
    public void closeOpened() {
        if (mSelected != null) {
            RecyclerView.ViewHolder holder = mSelected;
            mSelected = null;
            mDx = 0;
            mActive = false;
            mCallback.onChildDraw(new Canvas(), mRecyclerView, holder, 0, 0, ItemTouchHelper.ACTION_STATE_IDLE, false);
            mRecyclerView.invalidate();
        }
    }

    private float openWidth(RecyclerView.ViewHolder holder) {
        if (holder instanceof Extension) {
            return ((Extension) holder).getActionWidth();
        }
        return holder.itemView.getWidth();
    }

    private int swipeFlags(RecyclerView.ViewHolder holder) {
        return (mCallback.getMovementFlags(mRecyclerView, holder) >> 8) & 0xff;
    }

    private boolean allows(RecyclerView.ViewHolder holder, float dx) {
        int flags = swipeFlags(holder);
        boolean rtl = ViewCompat.getLayoutDirection(mRecyclerView) == ViewCompat.LAYOUT_DIRECTION_RTL;
        boolean left = (flags & ItemTouchHelper.LEFT) != 0
            || (flags & (rtl ? ItemTouchHelper.END : ItemTouchHelper.START)) != 0;
        boolean right = (flags & ItemTouchHelper.RIGHT) != 0
            || (flags & (rtl ? ItemTouchHelper.START : ItemTouchHelper.END)) != 0;
        return dx < 0 ? left : right;
    }

    private float clamp(RecyclerView.ViewHolder holder, float dx) {
        float width = openWidth(holder);
        if (!allows(holder, -1)) {
            dx = Math.max(0, dx);
        }
        if (!allows(holder, 1)) {
            dx = Math.min(0, dx);
        }
        return Math.max(-width, Math.min(width, dx));
    }

    private final RecyclerView.OnItemTouchListener mTouchListener = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: {
                    mDownX = e.getX();
                    mDownY = e.getY();
                    View child = rv.findChildViewUnder(e.getX(), e.getY());
                    mCandidate = child != null ? rv.getChildViewHolder(child) : null;
                    if (mSelected != null && mSelected != mCandidate) {
                        closeOpened();
                    }
                    mStartDx = mSelected != null ? mDx : 0;
                    return false;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dx = e.getX() - mDownX;
                    float dy = e.getY() - mDownY;
                    if (mCandidate != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)
                        && (allows(mCandidate, dx) || mStartDx != 0)) {
                        mSelected = mCandidate;
                        mActive = true;
                        mDownX = e.getX();
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                }
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            if (mSelected == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    mDx = clamp(mSelected, mStartDx + e.getX() - mDownX);
                    rv.invalidate();
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mActive = false;
                    float width = openWidth(mSelected);
                    // The row settles open or closed at once in this stub; the library animates it
                    // there.
                    if (width > 0 && Math.abs(mDx) > width / 2) {
                        mDx = mDx < 0 ? -width : width;
                        rv.invalidate();
                    } else {
                        closeOpened();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mSelected != null) {
            mCallback.onChildDraw(c, parent, mSelected, mDx, 0, ItemTouchHelper.ACTION_STATE_SWIPE, mActive);
        }
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
    }

    @Override
    public void onChildViewDetachedFromWindow(View view) {
        // a recycled row must not keep the open offset
        if (mSelected != null && mSelected.itemView == view) {
            closeOpened();
        }
    }
}
