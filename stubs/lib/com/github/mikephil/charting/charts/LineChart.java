/*
 * Stand-in for com.github.mikephil MPAndroidChart: LineChart, drawn plainly: the values of each data
 * set joined by a line of its colour with a circle on each value, over the x axis; the x labels
 * (every value, or every n-th when they would be more than the axis's label count) come from the
 * x axis's value formatter and the labels of the left axis (its minimum up to the highest value)
 * from its formatter. A tap highlights the value nearest in x: the marker view, if set, is
 * refreshed with it and drawn at its point, and onValueSelected is called; a tap on the
 * highlighted value clears it and calls onNothingSelected.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class LineChart extends Chart {

    private final XAxis mXAxis = new XAxis();

    private final YAxis mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);

    private final YAxis mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mAxisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path mPath = new Path();

    private LineData mData;

    private MarkerView mMarker;

    private boolean mScaleEnabled = true;

    private Highlight mHighlight;

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mAxisPaint.setTextSize(dp(10));
    }

    public void setData(LineData data) {
        mData = data;
        mHighlight = null;
        invalidate();
    }

    public LineData getData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setMarker(MarkerView marker) {
        mMarker = marker;
    }

    public MarkerView getMarker() {
        return mMarker;
    }

    /** Kept as a setting: the drawing is not zoomed. */
    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /** The highlighted value, or null. */
    public Highlight getHighlighted() {
        // Returns one Highlight or null. MPAndroidChart's Chart.getHighlighted returns a Highlight
        // array, or null when nothing is highlighted.
        return mHighlight;
    }

    @Override
    protected boolean hasData() {
        return mData != null && mData.getEntryCount() > 0;
    }

    private float minX() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                min = Math.min(min, e.getX());
            }
        }
        return min;
    }

    private float maxX() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            for (Entry e : set.getValues()) {
                max = Math.max(max, e.getX());
            }
        }
        return max;
    }

    private float minY() {
        float min = Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                min = Math.min(min, set.getYMin());
            }
        }
        return mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : min;
    }

    private float maxY() {
        float max = -Float.MAX_VALUE;
        for (LineDataSet set : mData.getDataSets()) {
            if (set.getEntryCount() > 0) {
                max = Math.max(max, set.getYMax());
            }
        }
        return max <= minY() ? minY() + 1 : max;
    }

    private float left() {
        return getPaddingLeft() + mOffsetLeft + (mAxisLeft.isEnabled() ? dp(40) : dp(8));
    }

    private float right() {
        return getWidth() - getPaddingRight() - mOffsetRight - (mAxisRight.isEnabled() ? dp(40) : dp(8));
    }

    private float top() {
        return getPaddingTop() + mOffsetTop + dp(8);
    }

    private float bottom() {
        return getHeight() - getPaddingBottom() - mOffsetBottom - (mXAxis.isEnabled() ? dp(16) : dp(4));
    }

    private float pixelX(float x) {
        float minX = minX();
        float range = maxX() - minX;
        return range == 0 ? (left() + right()) / 2f : left() + (x - minX) / range * (right() - left());
    }

    private float pixelY(float y) {
        float minY = minY();
        return bottom() - (y - minY) * mPhaseY / (maxY() - minY) * (bottom() - top());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!hasData()) {
            return;
        }
        drawAxes(canvas);
        for (LineDataSet set : mData.getDataSets()) {
            mPath.reset();
            mLinePaint.setStyle(Paint.Style.STROKE);
            mLinePaint.setStrokeWidth(dp(set.getLineWidth()));
            mLinePaint.setColor(set.getColor());
            for (int i = 0; i < set.getEntryCount(); i++) {
                Entry e = set.getEntryForIndex(i);
                if (i == 0) {
                    mPath.moveTo(pixelX(e.getX()), pixelY(e.getY()));
                } else {
                    mPath.lineTo(pixelX(e.getX()), pixelY(e.getY()));
                }
            }
            canvas.drawPath(mPath, mLinePaint);
            mLinePaint.setStyle(Paint.Style.FILL);
            mLinePaint.setColor(set.getCircleColor());
            for (Entry e : set.getValues()) {
                canvas.drawCircle(pixelX(e.getX()), pixelY(e.getY()), dp(set.getCircleRadius()), mLinePaint);
                if (set.isDrawValuesEnabled()) {
                    mAxisPaint.setColor(set.getColor());
                    mAxisPaint.setTextAlign(Paint.Align.CENTER);
                    // The value text is always String.valueOf of the y value here. MPAndroidChart
                    // passes each value through the data set's value formatter.
                    canvas.drawText(String.valueOf(e.getY()), pixelX(e.getX()), pixelY(e.getY()) - dp(6), mAxisPaint);
                }
            }
        }
        if (mHighlight != null && mMarker != null) {
            Entry e = entryFor(mHighlight);
            if (e != null) {
                MPPointF offset = mMarker.getOffset();
                canvas.save();
                canvas.translate(pixelX(e.getX()) + offset.x, pixelY(e.getY()) + offset.y);
                mMarker.draw(canvas);
                canvas.restore();
            }
        }
    }

    private void drawAxes(Canvas canvas) {
        if (mXAxis.isEnabled()) {
            mAxisPaint.setColor(mXAxis.getTextColor());
            // The axis line takes the x axis's text colour here. MPAndroidChart draws it in the
            // axis's own axis-line colour, which is set apart from the label colour.
            canvas.drawLine(left(), bottom(), right(), bottom(), mAxisPaint);
            mAxisPaint.setTextAlign(Paint.Align.CENTER);
            LineDataSet set = mData.getDataSetByIndex(0);
            int count = set.getEntryCount();
            int step = Math.max(1, (int) Math.ceil(count / (double) Math.max(1, mXAxis.getLabelCount())));
            step = Math.max(step, (int) Math.max(1, mXAxis.getGranularity()));
            float y = mXAxis.getPosition() == XAxis.XAxisPosition.TOP ? top() : bottom() + dp(12);
            for (int i = 0; i < count; i += step) {
                float x = set.getEntryForIndex(i).getX();
                canvas.drawText(mXAxis.getFormattedLabel(x), pixelX(x), y, mAxisPaint);
            }
        }
        // Only two left-axis labels are drawn here, at the bottom and top of the range, and an
        // enabled right axis gets no labels. MPAndroidChart spreads the axis's label count of
        // labels along each enabled y axis and draws grid lines with them.
        if (mAxisLeft.isEnabled()) {
            mAxisPaint.setColor(mAxisLeft.getTextColor());
            mAxisPaint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(mAxisLeft.getFormattedLabel(minY()), left() - dp(4), bottom(), mAxisPaint);
            canvas.drawText(mAxisLeft.getFormattedLabel(maxY()), left() - dp(4), top() + dp(8), mAxisPaint);
        }
    }

    private Entry entryFor(Highlight h) {
        if (h.getDataSetIndex() >= mData.getDataSetCount()) {
            return null;
        }
        for (Entry e : mData.getDataSetByIndex(h.getDataSetIndex()).getValues()) {
            if (e.getX() == h.getX()) {
                return e;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!hasData()) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Entry nearest = null;
            // Only the first data set is searched here, and by x distance alone. MPAndroidChart's
            // highlighter looks through every data set and picks the value closest to the touch
            // point.
            for (Entry e : mData.getDataSetByIndex(0).getValues()) {
                if (nearest == null || Math.abs(pixelX(e.getX()) - event.getX()) < Math.abs(pixelX(nearest.getX()) - event.getX())) {
                    nearest = e;
                }
            }
            if (nearest == null || (mHighlight != null && mHighlight.getX() == nearest.getX())) {
                mHighlight = null;
                if (mSelectionListener != null) {
                    mSelectionListener.onNothingSelected();
                }
            } else {
                mHighlight = new Highlight(nearest.getX(), 0);
                if (mMarker != null) {
                    mMarker.refreshContent(nearest, mHighlight);
                }
                if (mSelectionListener != null) {
                    mSelectionListener.onValueSelected(nearest, mHighlight);
                }
            }
            invalidate();
        }
        return true;
    }
}
