/*
 * Stand-in for net.lucode.hackware MagicIndicator: CircleNavigator, a centred row of page dots
 * (outlined circles, the current page's filled, the fill sliding while pages scroll); a tap on a
 * dot reports its index to the OnCircleClickListener.
 */
package net.lucode.hackware.magicindicator.buildins.circlenavigator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.UIUtil;

public class CircleNavigator extends View implements IPagerNavigator {

    public interface OnCircleClickListener {
        void onClick(int index);
    }

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Radius, spacing and stroke width are fixed at construction in this stub, while the library's
     * CircleNavigator also has setters for them.
     */
    private final int mRadius;

    private final int mCircleSpacing;

    private final int mStrokeWidth;

    private int mCircleColor;

    private int mCircleCount;

    private int mCurrentIndex;

    private float mPosition;

    private OnCircleClickListener mCircleClickListener;

    public CircleNavigator(Context context) {
        super(context);
        mRadius = UIUtil.dip2px(context, 3);
        mCircleSpacing = UIUtil.dip2px(context, 8);
        mStrokeWidth = UIUtil.dip2px(context, 1);
    }

    public void setCircleCount(int circleCount) {
        mCircleCount = circleCount;
    }

    public void setCircleColor(int circleColor) {
        mCircleColor = circleColor;
        invalidate();
    }

    public void setCircleClickListener(OnCircleClickListener listener) {
        mCircleClickListener = listener;
        setClickable(listener != null);
    }

    private int rowWidth() {
        return mCircleCount * mRadius * 2 + Math.max(0, mCircleCount - 1) * mCircleSpacing + mStrokeWidth * 2;
    }

    private float centerX(int index) {
        float start = (getWidth() - rowWidth()) / 2f + mStrokeWidth + mRadius;
        return start + index * (mRadius * 2 + mCircleSpacing);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = rowWidth() + getPaddingLeft() + getPaddingRight();
        int height = mRadius * 2 + mStrokeWidth * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        mPaint.setColor(mCircleColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mStrokeWidth);
        for (int i = 0; i < mCircleCount; i++) {
            canvas.drawCircle(centerX(i), cy, mRadius, mPaint);
        }
        if (mCircleCount > 0) {
            mPaint.setStyle(Paint.Style.FILL);
            float x = centerX(0) + mPosition * (mRadius * 2 + mCircleSpacing);
            canvas.drawCircle(x, cy, mRadius, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mCircleClickListener != null && event.getAction() == MotionEvent.ACTION_UP) {
            int nearest = -1;
            float best = Float.MAX_VALUE;
            for (int i = 0; i < mCircleCount; i++) {
                float distance = Math.abs(event.getX() - centerX(i));
                if (distance < best) {
                    best = distance;
                    nearest = i;
                }
            }
            if (nearest >= 0 && best <= mRadius + mCircleSpacing / 2f) {
                mCircleClickListener.onClick(nearest);
            }
            return true;
        }
        return mCircleClickListener != null || super.onTouchEvent(event);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mCircleCount > 0) {
            mPosition = Math.min(position + positionOffset, mCircleCount - 1);
            invalidate();
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentIndex = position;
        mPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
        notifyDataSetChanged();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        if (mCurrentIndex >= mCircleCount) {
            mCurrentIndex = Math.max(0, mCircleCount - 1);
            mPosition = mCurrentIndex;
        }
        requestLayout();
        invalidate();
    }
}
