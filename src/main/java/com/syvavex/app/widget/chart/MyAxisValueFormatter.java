/*
 * Formats axis values with thousands grouping and one decimal place.
 */
package com.syvavex.app.widget.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

public class MyAxisValueFormatter implements IAxisValueFormatter {

    private DecimalFormat mFormat;

    public MyAxisValueFormatter() {

        // The pattern keeps at least one integer digit and exactly one fraction digit; 1234.56
        // becomes 1,234.6 and 0.04 becomes 0.0.
        mFormat = new DecimalFormat("###,###,###,##0.0");
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return mFormat.format(value);
    }
}
