/*
 * Stand-in for com.github.mikephil MPAndroidChart: LineChart, an XML chart view. No line data is
 * given to it in the app, so it draws the no-data text.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

public class LineChart extends Chart {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean hasData() {
        return false;
    }
}
