/*
 * Builds a title-less dialog from a subclass layout when the dialog is first created. The window
 * is then given a transparent background and positioned and sized from overridable hooks. After
 * that, views are bound with ButterKnife and initViews runs. With no overrides the window is
 * centered, 80% of the screen width and as tall as its content.
 */
package com.common.lib.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;

/**
 * Dialog made from getLayoutId on its first show: placed at getGravity, as wide as the screen
 * (isFillDisplay) or getDialogWidthRate of it; views are bound before initViews.
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    protected abstract int getLayoutId();

    protected int getGravity() {
        return Gravity.CENTER;
    }

    protected boolean isFillDisplay() {
        return false;
    }

    protected float getDialogWidthRate() {
        return 0.8f;
    }

    protected void initViews() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects a window feature request once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        Window window = getWindow();
        // Transparent so only the layout's own background shows, not the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(getGravity());
        WindowManager.LayoutParams lp = window.getAttributes();
        // On a 1080-pixel-wide screen the default rate 0.8 gives 864 pixels; the int cast drops
        // any fraction.
        lp.width = isFillDisplay() ? WindowManager.LayoutParams.MATCH_PARENT
                : (int) (getContext().getResources().getDisplayMetrics().widthPixels * getDialogWidthRate());
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
        // Bound after setContentView so the views exist, and before initViews so it can use the
        // bound fields.
        ButterKnife.bind(this);
        initViews();
    }
}
