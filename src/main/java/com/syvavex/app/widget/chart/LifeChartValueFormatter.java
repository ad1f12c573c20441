/*
 * Turns chart x-axis positions into time labels by using each value as an index into a list of
 * daily life-book chart entries.
 */
package com.syvavex.app.widget.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.syvavex.app.model.LifeBookChartDay;

import java.util.List;

public class LifeChartValueFormatter implements IAxisValueFormatter {
    private List<LifeBookChartDay> mMonthDatas;

    public void setValue(List<LifeBookChartDay> monthDatas) {
        this.mMonthDatas = monthDatas;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Falls back to the truncated number when the list is unset, the index is past the end or
        // the entry is null; e.g. 1.4 with one entry shows "1", with two shows entry 1's ctime.
        return value >= 0 && mMonthDatas != null && mMonthDatas.size() > (int) value && mMonthDatas.get((int) value) != null ? mMonthDatas.get((int) value).getCtime() : String.valueOf((int) value);
    }
}
