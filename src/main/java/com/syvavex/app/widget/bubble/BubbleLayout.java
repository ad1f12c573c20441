/*
 * The constructor turns a LinearLayout into a drawing, shadowed panel; onDraw rebuilds one path
 * each frame, a rounded box starting arrowHeight below the top plus a triangle whose tip reaches
 * the top edge.
 */
package com.syvavex.app.widget.bubble;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical popup body drawn as a speech bubble: a white rounded box with an arrow on its top edge
 * near the right end (the popups drop below a control at their right). Its top padding makes room
 * for the arrow.
 */
public class BubbleLayout extends LinearLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private final float mArrowHeight;
    private final float mArrowWidth;
    private final float mArrowRight;
    private final float mRadius;

    public BubbleLayout(Context context) {
        this(context, null);
    }

    public BubbleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; this enables it.
        setWillNotDraw(false);
        setOrientation(VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        mArrowHeight = 8 * density;
        mArrowWidth = 14 * density;
        mArrowRight = 16 * density;
        mRadius = 4 * density;
        mPaint.setColor(Color.WHITE);
        mPaint.setShadowLayer(2 * density, 0, density, Color.parseColor("#33000000"));
        // Software layer so the paint's shadow layer on the path is rendered.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        setPadding(getPaddingLeft(), getPaddingTop() + (int) mArrowHeight, getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = 2 * getResources().getDisplayMetrics().density;
        // A 2 dp inset at the sides and bottom leaves room for the 2 dp blurred, 1 dp lowered
        // shadow.
        mRect.set(inset, mArrowHeight, getWidth() - inset, getHeight() - inset);
        mPath.reset();
        mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        // At density 2 and width 200 px the tip sits at 200 - 32 - 14 = 154, with its base running
        // from 140 to 168 at y 17.
        float tip = getWidth() - mArrowRight - mArrowWidth / 2;
        // The base sits one pixel below the box's top edge so triangle and box overlap with no
        // gap.
        mPath.moveTo(tip - mArrowWidth / 2, mArrowHeight + 1);
        mPath.lineTo(tip, 0);
        mPath.lineTo(tip + mArrowWidth / 2, mArrowHeight + 1);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
        super.onDraw(canvas);
    }
}
