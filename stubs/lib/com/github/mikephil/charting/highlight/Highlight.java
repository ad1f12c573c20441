/*
 * Stand-in for com.github.mikephil MPAndroidChart: Highlight, a selected value: its x (for a pie chart, the
 * slice index) and its data set.
 */
package com.github.mikephil.charting.highlight;

public class Highlight {

    private final float mX;

    private final int mDataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        mX = x;
        mDataSetIndex = dataSetIndex;
    }

    public float getX() {
        return mX;
    }

    public int getDataSetIndex() {
        return mDataSetIndex;
    }
}
