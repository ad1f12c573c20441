package com.syvavex.app.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

/**
 * Accepts an edit only when the text it leaves is empty or a number from min to max; any other
 * edit is dropped.
 */
public class InputFilterMinMax implements InputFilter {

    private final double min;
    private final double max;
    private final EditText editText;

    public InputFilterMinMax(double min, double max, EditText editText) {
        this.min = min;
        this.max = max;
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        if (result.isEmpty()) {
            return null;
        }
        try {
            double value = Double.parseDouble(result);
            if (value >= min && value <= max) {
                return null;
            }
        } catch (NumberFormatException ignored) {
        }
        return dest.subSequence(dstart, dend);
    }
}
