/*
 * Stand-in for com.github.mikephil MPAndroidChart: LineDataSet, the values of one line with its colour,
 * line width, the circles on its values and whether the values are written.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class LineDataSet {

    private final List<Entry> mValues;

    private final String mLabel;

    private int mColor = Color.GRAY;

    private int mCircleColor = Color.GRAY;

    private float mLineWidth = 1f;

    private float mCircleRadius = 4f;

    private boolean mDrawValues = true;

    public LineDataSet(List<Entry> values, String label) {
        mValues = values != null ? values : new ArrayList<Entry>();
        mLabel = label;
    }

    public List<Entry> getValues() {
        return mValues;
    }

    public int getEntryCount() {
        return mValues.size();
    }

    public Entry getEntryForIndex(int index) {
        return mValues.get(index);
    }

    public String getLabel() {
        return mLabel;
    }

    public void setColor(int color) {
        mColor = color;
    }

    public int getColor() {
        return mColor;
    }

    public void setCircleColor(int color) {
        mCircleColor = color;
    }

    public int getCircleColor() {
        return mCircleColor;
    }

    /** Line width in dp. */
    public void setLineWidth(float width) {
        // Stored as given; the library caps the width at 10 dp and converts it to pixels.
        mLineWidth = width;
    }

    public float getLineWidth() {
        return mLineWidth;
    }

    /** Circle radius in dp. */
    public void setCircleRadius(float radius) {
        // Stored as given; the library converts it to pixels and ignores a radius under 1 dp.
        mCircleRadius = radius;
    }

    public float getCircleRadius() {
        return mCircleRadius;
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    public float getYMax() {
        float max = -Float.MAX_VALUE;
        for (Entry e : mValues) {
            max = Math.max(max, e.getY());
        }
        return max;
    }

    public float getYMin() {
        float min = Float.MAX_VALUE;
        for (Entry e : mValues) {
            min = Math.min(min, e.getY());
        }
        return min;
    }
}
