/*
 * Holds one clamped fraction, mPercent, that onDraw paints; setSmoothPercent is the only public
 * way to change it, feeding a ValueAnimator whose frames go through setPercent.
 */
package com.syvavex.app.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar filled to a fraction (0 to 1) of its width over a light track, with round ends.
 * setSmoothPercent animates from the current fraction to the new one.
 */
public class MagicProgressBar extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private float mPercent;
    private ValueAnimator mAnimator;

    public MagicProgressBar(Context context) {
        this(context, null);
    }

    public MagicProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void setPercent(float percent) {
        mPercent = Math.max(0f, Math.min(1f, percent));
        invalidate();
    }

    public void setSmoothPercent(float percent) {
        if (mAnimator != null) {
            // Cancelling the running animation keeps two animators from writing mPercent at once.
            mAnimator.cancel();
        }
        // Starts from the value now on screen: if 0.4 is shown while heading to 0.8, a call with
        // 0.5 animates from 0.4 to 0.5 over 500 ms; 1.5 is clamped to 1.
        mAnimator = ValueAnimator.ofFloat(mPercent, Math.max(0f, Math.min(1f, percent)));
        mAnimator.setDuration(500);
        mAnimator.addUpdateListener(animation -> setPercent((float) animation.getAnimatedValue()));
        mAnimator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the height as corner radius; both the track and the fill use it.
        float radius = getHeight() / 2f;
        mRect.set(0, 0, getWidth(), getHeight());
        mPaint.setColor(Color.parseColor("#EEEEEE"));
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        // At 0 the fill is skipped, leaving the bare track.
        if (mPercent > 0) {
            mRect.set(0, 0, getWidth() * mPercent, getHeight());
            mPaint.setColor(Color.parseColor("#FFB728"));
            canvas.drawRoundRect(mRect, radius, radius, mPaint);
        }
    }
}
