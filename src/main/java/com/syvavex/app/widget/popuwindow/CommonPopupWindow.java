/*
 * Builder collects view, size, animation and touch settings, and create() applies them to a new
 * window in one pass. Only create() builds windows, since the constructor is private.
 */
package com.syvavex.app.widget.popuwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * PopupWindow set up through its Builder. A WRAP_CONTENT size is measured from the content in
 * create(), so getWidth()/getHeight() are real sizes before the first show.
 */
public class CommonPopupWindow extends PopupWindow {

    private CommonPopupWindow(Context context) {
        super(context);
    }

    public static class Builder {
        private final Context mContext;
        private View mView;
        private int mWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int mHeight = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 means no animation style is set, so the platform default stays.
         */
        private int mAnimationStyle = -1;
        /**
         * Drives both outside touch and focus in create().
         */
        private boolean mOutsideTouchable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setView(View view) {
            mView = view;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            mWidth = width;
            mHeight = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            mAnimationStyle = animationStyle;
            return this;
        }

        public Builder setOutsideTouchable(boolean touchable) {
            mOutsideTouchable = touchable;
            return this;
        }

        public CommonPopupWindow create() {
            CommonPopupWindow popupWindow = new CommonPopupWindow(mContext);
            popupWindow.setContentView(mView);
            int width = mWidth;
            int height = mHeight;
            // Only WRAP_CONTENT sides are measured; MATCH_PARENT or an exact pixel size passes
            // through. setWidthAndHeight(MATCH_PARENT, WRAP_CONTENT) keeps width -1 and sets
            // height to the content's measured height.
            if (width == ViewGroup.LayoutParams.WRAP_CONTENT || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                // UNSPECIFIED in both directions gives the content's natural size with no parent
                // limit, so the result can exceed the screen. The view must be set before create()
                // when either side wraps, since measure is called on it.
                int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                mView.measure(spec, spec);
                if (width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    width = mView.getMeasuredWidth();
                }
                if (height == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    height = mView.getMeasuredHeight();
                }
            }
            popupWindow.setWidth(width);
            popupWindow.setHeight(height);
            if (mAnimationStyle != -1) {
                popupWindow.setAnimationStyle(mAnimationStyle);
            }
            // A background is needed for an outside touch to dismiss the popup.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setOutsideTouchable(mOutsideTouchable);
            // Focus follows the same flag, so with false the popup neither closes on outside
            // touches nor takes focus.
            popupWindow.setFocusable(mOutsideTouchable);
            return popupWindow;
        }
    }

    /**
     * Fills the child views of a popup built from layoutResId.
     */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }
}
