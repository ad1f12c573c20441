/*
 * Plugs a swipe-only touch helper into a RecyclerView: the constructor attaches an
 * ItemTouchHelperExtension driven by SwipeCallback, which lets only Extension holders swipe toward
 * the start and never drag. Instead of moving the whole row, onChildDraw moves just the row's
 * content view, clamped between zero and minus the holder's action width, so the actions stay in
 * place underneath.
 */
package com.syvavex.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;
import android.view.View;

import com.loopeer.itemtouchhelperextension.Extension;
import com.loopeer.itemtouchhelperextension.ItemTouchHelperExtension;
import com.syvavex.app.R;

/**
 * RecyclerView whose rows swipe left to reveal their actions. A row takes part when its holder is
 * an Extension: its view_list_main_content slides left by at most getActionWidth(), uncovering
 * the actions behind it.
 */
public class ScrollRecycleView extends RecyclerView {

    private final ItemTouchHelperExtension mItemTouchHelper;

    public ScrollRecycleView(Context context) {
        this(context, null);
    }

    public ScrollRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemTouchHelper = new ItemTouchHelperExtension(new SwipeCallback());
        mItemTouchHelper.attachToRecyclerView(this);
    }

    public ItemTouchHelperExtension getItemTouchHelperExtension() {
        return mItemTouchHelper;
    }

    private static class SwipeCallback extends ItemTouchHelperExtension.Callback {

        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            // Drag flags are 0, so rows never reorder; holders that are not Extension get no swipe
            // flag and cannot be swiped.
            return makeMovementFlags(0, viewHolder instanceof Extension ? ItemTouchHelper.START : 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder viewHolder, ViewHolder target) {
            return false;
        }

        /**
         * Nothing is removed on a completed swipe; the row only slides.
         */
        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
        }

        @Override
        public void onChildDraw(Canvas c, RecyclerView recyclerView, ViewHolder viewHolder, float dX, float dY,
                                int actionState, boolean isCurrentlyActive) {
            View content = viewHolder.itemView.findViewById(R.id.view_list_main_content);
            if (content == null || !(viewHolder instanceof Extension)) {
                return;
            }
            float actionWidth = ((Extension) viewHolder).getActionWidth();
            // dX is clamped to the range from -actionWidth to 0: with actions 120 px wide, a dX of
            // -200 gives -120 and a rightward dX of 30 gives 0.
            content.setTranslationX(Math.max(-actionWidth, Math.min(0, dX)));
        }
    }
}
