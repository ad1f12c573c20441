package com.common.lib.widget.supertv;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button whose background can be drawn as a shape: set the solid colour and stroke width, then
 * setUseShape.
 */
public class SuperButton extends AppCompatButton {
    private int mSolidColor = Color.TRANSPARENT;
    private int mStrokeWidth;
    private int mStrokeColor = Color.LTGRAY;
    private float mCornerRadius;
    private Integer mGradientStartColor;
    private Integer mGradientEndColor;

    public SuperButton(Context context) {
        super(context);
        init();
    }

    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mCornerRadius = 4 * getResources().getDisplayMetrics().density;
    }

    /**
     * @param strokeWidth in dp
     */
    public SuperButton setShapeStrokeWidth(int strokeWidth) {
        mStrokeWidth = (int) (strokeWidth * getResources().getDisplayMetrics().density);
        return this;
    }

    public SuperButton setShapeSolidColor(int color) {
        mSolidColor = color;
        return this;
    }

    public SuperButton setShapeGradientStartColor(int color) {
        mGradientStartColor = color;
        return this;
    }

    public SuperButton setShapeGradientEndColor(int color) {
        mGradientEndColor = color;
        return this;
    }

    /**
     * Draws the background from the shape values set so far; a gradient (left to right) when both
     * its colours are set, else the solid colour.
     */
    public void setUseShape() {
        GradientDrawable drawable;
        if (mGradientStartColor != null && mGradientEndColor != null) {
            drawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{mGradientStartColor, mGradientEndColor});
        } else {
            drawable = new GradientDrawable();
            drawable.setColor(mSolidColor);
        }
        drawable.setCornerRadius(mCornerRadius);
        if (mStrokeWidth > 0) {
            drawable.setStroke(mStrokeWidth, mStrokeColor);
        }
        setBackground(drawable);
    }
}
