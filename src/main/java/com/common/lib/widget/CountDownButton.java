/*
 * The countdown is one Runnable reposted each second on a main-looper Handler. mCounting both
 * blocks a second start and masks setEnabled(true), so only stopCountDown re-enables the button,
 * through super.setEnabled.
 */
package com.common.lib.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Code button: startCountDown disables it and shows the seconds left; at 0 it shows its text
 * again and is enabled. While it counts, setEnabled(true) is ignored.
 */
public class CountDownButton extends AppCompatButton {
    private static final int SECONDS = 60;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private CharSequence mNormalText;
    private int mLeft;
    private boolean mCounting;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            // The first tick comes one second after the start, so the text runs 60s, 59s … 1s, and
            // the 60th tick, reaching 0, restores the text.
            mLeft--;
            if (mLeft <= 0) {
                stopCountDown();
            } else {
                setText(mLeft + "s");
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        if (mCounting) {
            return;
        }
        // The label is saved here and restored at the end, so any text set while counting is
        // overwritten then.
        mNormalText = getText();
        mLeft = SECONDS;
        super.setEnabled(false);
        mCounting = true;
        setText(mLeft + "s");
        mHandler.postDelayed(mTick, 1000);
    }

    private void stopCountDown() {
        mHandler.removeCallbacks(mTick);
        mCounting = false;
        setText(mNormalText);
        super.setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled && !mCounting);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removes the pending tick, so a counting button that is reattached restarts its
        // ticks here. Time spent detached is not counted down.
        if (mCounting) {
            mHandler.removeCallbacks(mTick);
            mHandler.postDelayed(mTick, 1000);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mTick);
        super.onDetachedFromWindow();
    }
}
