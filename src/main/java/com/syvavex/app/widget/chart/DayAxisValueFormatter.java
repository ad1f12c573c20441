/*
 * Turns chart x-axis positions into date labels by using each value as an index into a list of
 * monthly asset entries.
 */
package com.syvavex.app.widget.chart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.syvavex.app.model.AssetsMonthData;

import java.util.List;

public class DayAxisValueFormatter implements IAxisValueFormatter {
    private List<AssetsMonthData> mMonthDatas;

    public void setValue(List<AssetsMonthData> monthDatas) {
        this.mMonthDatas = monthDatas;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        // Falls back to the truncated number when the list is unset, the index is past the end or
        // the entry is null; e.g. 2.7 with three entries shows entry 2's date, with two entries
        // shows "2".
        return value >= 0 && mMonthDatas != null && mMonthDatas.size() > (int) value && mMonthDatas.get((int) value) != null ? mMonthDatas.get((int) value).getDate() : String.valueOf((int) value);
    }
}
