/*
 * Keeps a button visible above the soft keyboard by translating its container. On every global
 * layout of the window, including those after the keyboard opens or closes, it compares the
 * button's bottom edge plus the offset with the bottom of the visible frame. It then lifts the
 * container by the overlap, or puts it back at 0.
 */
package com.common.lib.util.inputhelper;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

/**
 * Moves a container up when the soft keyboard would cover a button in it:
 * attachToActivity(activity).bind(container, button).offset(dp).
 */
public class InputManagerHelper {
    private final Activity mActivity;
    private ViewGroup mContainer;
    private View mButton;
    private int mOffset;

    private InputManagerHelper(Activity activity) {
        this.mActivity = activity;
    }

    public static InputManagerHelper attachToActivity(Activity activity) {
        return new InputManagerHelper(activity);
    }

    public InputManagerHelper bind(ViewGroup container, View button) {
        this.mContainer = container;
        this.mButton = button;
        final View root = mActivity.getWindow().getDecorView();
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                root.getWindowVisibleDisplayFrame(visible);
                int[] location = new int[2];
                mButton.getLocationInWindow(location);
                // Subtracting the current translation measures the button as if the container were
                // not shifted, so the next layout does not undo the shift. Example: bottom 1800,
                // translation -300, offset 10dp at density 3 gives 1800+300+30 = 2130; with the
                // visible bottom at 1500, covered is 630 and the translation becomes -630.
                int buttonBottom = location[1] + mButton.getHeight() - (int) mContainer.getTranslationY()
                        + (int) (mOffset * root.getResources().getDisplayMetrics().density);
                int covered = buttonBottom - visible.bottom;
                mContainer.setTranslationY(covered > 0 ? -covered : 0);
            }
        });
        return this;
    }

    /**
     * Extra room left below the button, in dp.
     */
    public InputManagerHelper offset(int offset) {
        this.mOffset = offset;
        return this;
    }
}
