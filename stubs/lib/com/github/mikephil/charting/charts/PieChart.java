/*
 * Stand-in for com.github.mikephil MPAndroidChart: PieChart, drawn plainly: one slice per entry,
 * sized by its share of the total and coloured from the data set, starting at the rotation angle;
 * a hole of the hole colour with a paler ring (transparent circle) around it; the centre text in
 * the middle; the values as text (through the data's value formatter, in percent when
 * setUsePercentValues) when the data set draws values. A tap on a slice highlights it (moved out
 * by the selection shift) and calls onValueSelected; a tap elsewhere calls onNothingSelected.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

import java.util.List;

public class PieChart extends Chart {

    private final Paint mSlicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mHolePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final TextPaint mCenterTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

    private final RectF mOval = new RectF();

    private PieData mData;

    private CharSequence mCenterText = "";

    private boolean mDrawCenterText = true;

    private boolean mDrawHole = true;

    private int mHoleColor = Color.WHITE;

    private int mTransparentCircleColor = Color.WHITE;

    private int mTransparentCircleAlpha = 100;

    private float mHoleRadiusPercent = 40f;

    private float mTransparentCircleRadiusPercent = 45f;

    private boolean mDrawEntryLabels = true;

    private boolean mUsePercentValues;

    private float mRotationAngle = 270f;

    private boolean mRotationEnabled = true;

    private boolean mHighlightPerTap = true;

    private int mHighlighted = -1;

    public PieChart(Context context) {
        this(context, null);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCenterTextPaint.setColor(Color.BLACK);
        mCenterTextPaint.setTextSize(dp(12));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setData(PieData data) {
        mData = data;
        mHighlighted = -1;
        invalidate();
    }

    public PieData getData() {
        return mData;
    }

    @Override
    protected boolean hasData() {
        return mData != null && mData.getDataSet() != null && !mData.getDataSet().getEntries().isEmpty();
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text == null ? "" : text;
        invalidate();
    }

    /** Centre text size in dp. */
    public void setCenterTextSize(float size) {
        mCenterTextPaint.setTextSize(dp(size));
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setTransparentCircleColor(int color) {
        mTransparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        mTransparentCircleAlpha = alpha;
    }

    /** Hole radius in percent of the pie radius. */
    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    /** Transparent circle radius in percent of the pie radius. */
    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadiusPercent = percent;
    }

    /** Kept as a setting: entries carry no labels here. */
    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    /** Angle (degrees, clockwise from 3 o'clock) where the first slice starts. */
    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    /** Kept as a setting: the pie is not turned by dragging. */
    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        mHighlightPerTap = enabled;
    }

    /** Highlights these values; null or empty clears the highlight. */
    public void highlightValues(Highlight[] highs) {
        // Only the first Highlight is kept here, and its x is read as the slice index.
        // MPAndroidChart keeps the whole array and draws every slice it names as highlighted.
        mHighlighted = highs == null || highs.length == 0 ? -1 : (int) highs[0].getX();
        invalidate();
    }

    private float total() {
        float total = 0;
        for (PieEntry entry : mData.getDataSet().getEntries()) {
            total += Math.abs(entry.getY());
        }
        return total;
    }

    private float radius() {
        float width = getWidth() - mOffsetLeft - mOffsetRight - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - mOffsetTop - mOffsetBottom - getPaddingTop() - getPaddingBottom();
        float shift = hasData() ? dp(mData.getDataSet().getSelectionShift()) : 0;
        return Math.max(0, Math.min(width, height) / 2f - shift);
    }

    private float centerX() {
        return getPaddingLeft() + mOffsetLeft + (getWidth() - mOffsetLeft - mOffsetRight - getPaddingLeft() - getPaddingRight()) / 2f;
    }

    private float centerY() {
        return getPaddingTop() + mOffsetTop + (getHeight() - mOffsetTop - mOffsetBottom - getPaddingTop() - getPaddingBottom()) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        PieDataSet dataSet = mData.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float cx = centerX();
        float cy = centerY();
        float radius = radius();
        float total = total();
        float angle = mRotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(entries.get(i).getY()) / total * 360f * mPhaseY;
            float r = radius + (i == mHighlighted ? dp(dataSet.getSelectionShift()) : 0);
            mOval.set(cx - r, cy - r, cx + r, cy + r);
            mSlicePaint.setColor(dataSet.getColor(i));
            canvas.drawArc(mOval, angle, sweep, true, mSlicePaint);
            angle += sweep;
        }
        if (mDrawHole) {
            mHolePaint.setColor(mTransparentCircleColor);
            mHolePaint.setAlpha(mTransparentCircleAlpha);
            canvas.drawCircle(cx, cy, radius * mTransparentCircleRadiusPercent / 100f, mHolePaint);
            mHolePaint.setColor(mHoleColor);
            canvas.drawCircle(cx, cy, radius * mHoleRadiusPercent / 100f, mHolePaint);
        }
        if (dataSet.isDrawValuesEnabled()) {
            drawValues(canvas, entries, cx, cy, radius, total);
        }
        if (mDrawCenterText && mCenterText.length() > 0) {
            int width = (int) Math.max(1, radius * (mDrawHole ? mHoleRadiusPercent / 100f : 1f) * 1.6f);
            StaticLayout layout = new StaticLayout(mCenterText, mCenterTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
            canvas.save();
            canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
            layout.draw(canvas);
            canvas.restore();
        }
    }

    private void drawValues(Canvas canvas, List<PieEntry> entries, float cx, float cy, float radius, float total) {
        mValuePaint.setColor(mData.getValueTextColor());
        mValuePaint.setTextSize(dp(mData.getValueTextSize()));
        float inner = mDrawHole ? radius * mHoleRadiusPercent / 100f : 0;
        float textRadius = (radius + inner) / 2f;
        float angle = mRotationAngle;
        for (PieEntry entry : entries) {
            float sweep = total == 0 ? 0 : Math.abs(entry.getY()) / total * 360f * mPhaseY;
            double mid = Math.toRadians(angle + sweep / 2f);
            float value = mUsePercentValues && total != 0 ? entry.getY() / total * 100f : entry.getY();
            String text = mData.getValueFormatter() != null ? mData.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
            canvas.drawText(text, cx + (float) (textRadius * Math.cos(mid)), cy + (float) (textRadius * Math.sin(mid)), mValuePaint);
            angle += sweep;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mHighlightPerTap || !hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = sliceAt(event.getX(), event.getY());
            if (index < 0 || index == mHighlighted) {
                mHighlighted = -1;
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                mHighlighted = index;
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(mData.getDataSet().getEntries().get(index), new Highlight(index, 0));
                }
            }
            invalidate();
        }
        return true;
    }

    /** The slice under (x, y), or -1 in the hole or outside the pie. */
    private int sliceAt(float x, float y) {
        float dx = x - centerX();
        float dy = y - centerY();
        double distance = Math.sqrt(dx * dx + dy * dy);
        float radius = radius();
        if (distance > radius || (mDrawHole && distance < radius * mHoleRadiusPercent / 100f)) {
            return -1;
        }
        float angle = (float) Math.toDegrees(Math.atan2(dy, dx));
        angle = ((angle - mRotationAngle) % 360f + 360f) % 360f;
        List<PieEntry> entries = mData.getDataSet().getEntries();
        float total = total();
        float start = 0;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = total == 0 ? 0 : Math.abs(entries.get(i).getY()) / total * 360f;
            if (angle >= start && angle < start + sweep) {
                return i;
            }
            start += sweep;
        }
        return -1;
    }
}
