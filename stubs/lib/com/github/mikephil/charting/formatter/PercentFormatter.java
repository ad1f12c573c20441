/*
 * Stand-in for com.github.mikephil MPAndroidChart: PercentFormatter, shows a value as a percentage with
 * one decimal ("12.5 %").
 */
package com.github.mikephil.charting.formatter;

import java.util.Locale;

public class PercentFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value) {
        return String.format(Locale.US, "%.1f %%", value);
    }
}
