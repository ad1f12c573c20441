/*
 * View that animates itself. Each onDraw paints one arc, advances the start angle and, while the
 * view is shown, schedules the next frame, so the arc keeps turning without any outside timer.
 */
package com.common.lib.widget.loader;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A turning arc.
 */
public class SimpleArcLoader extends View {

    public enum STYLE {
        SIMPLE_ARC, COMPLETE_ARC
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private STYLE mStyle = STYLE.SIMPLE_ARC;
    private int mAngle;

    public SimpleArcLoader(Context context) {
        this(context, null);
    }

    public SimpleArcLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        mPaint.setColor(0xFFF25A4A);
    }

    public void setStyle(STYLE style) {
        mStyle = style;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The stroke is centred on the path, so the box is inset by half the stroke to keep it
        // inside the view. For example, a 4dp stroke at density 2 is 8px, so a 100px view gets a
        // 4..96 box.
        float half = mPaint.getStrokeWidth() / 2;
        mRect.set(half, half, getWidth() - half, getHeight() - half);
        float sweep = mStyle == STYLE.COMPLETE_ARC ? 300 : 90;
        canvas.drawArc(mRect, mAngle, sweep, false, mPaint);
        // At 8 degrees a frame and a 16ms delay, one turn takes 45 frames, about 0.72s at best;
        // the modulo keeps the angle in 0..352.
        mAngle = (mAngle + 8) % 360;
        if (isShown()) {
            postInvalidateDelayed(16);
        }
    }
}
