/*
 * Stand-in for com.github.mikephil MPAndroidChart: Chart, the base view of the charts: its
 * description and legend settings, the value-selected listener, the extra offsets (dp) around the
 * drawing, and animateY, which grows the drawing from 0 to 1 over the duration with the easing.
 * Without data it draws "No data".
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

public abstract class Chart extends View {

    private final Description mDescription = new Description();

    private final Legend mLegend = new Legend();

    protected OnChartValueSelectedListener mSelectionListener;

    protected float mOffsetLeft;
    protected float mOffsetTop;
    protected float mOffsetRight;
    protected float mOffsetBottom;

    private float mDragDecelerationFrictionCoef = 0.9f;

    /** How much of the data is drawn (0..1), moved by animateY. */
    protected float mPhaseY = 1f;

    protected final Paint mInfoPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        this(context, null);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mInfoPaint.setColor(Color.GRAY);
        mInfoPaint.setTextAlign(Paint.Align.CENTER);
        mInfoPaint.setTextSize(dp(12));
    }

    protected float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        mSelectionListener = listener;
    }

    /** Space (dp) kept free around the drawing. */
    public void setExtraOffsets(float left, float top, float right, float bottom) {
        mOffsetLeft = dp(left);
        mOffsetTop = dp(top);
        mOffsetRight = dp(right);
        mOffsetBottom = dp(bottom);
    }

    /** Kept as a setting: the drawing does not fling. */
    public void setDragDecelerationFrictionCoef(float coef) {
        mDragDecelerationFrictionCoef = coef;
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPhaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    protected abstract boolean hasData();

    @Override
    protected void onDraw(Canvas canvas) {
        if (!hasData()) {
            canvas.drawText("No data", getWidth() / 2f, getHeight() / 2f, mInfoPaint);
        }
    }
}
