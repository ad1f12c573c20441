/*
 * Stand-in for com.github.mikephil MPAndroidChart: PieDataSet, the slices of a pie chart with their colours
 * (used in turn) and how they are drawn.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> mEntries;

    private final String mLabel;

    private List<Integer> mColors = new ArrayList<>();

    private boolean mDrawValues = true;

    private boolean mDrawIcons = true;

    private float mSelectionShift = 10f;

    public PieDataSet(List<PieEntry> entries, String label) {
        mEntries = entries != null ? entries : new ArrayList<PieEntry>();
        mLabel = label;
        mColors.add(Color.GRAY);
    }

    public List<PieEntry> getEntries() {
        return mEntries;
    }

    public void setColors(List<Integer> colors) {
        mColors = colors;
    }

    public int getColor(int index) {
        return mColors.get(index % mColors.size());
    }

    public void setDrawValues(boolean enabled) {
        mDrawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return mDrawValues;
    }

    /** Kept as a setting: no icons are drawn. */
    public void setDrawIcons(boolean enabled) {
        mDrawIcons = enabled;
    }

    /** How far (dp) a highlighted slice moves out. */
    public void setSelectionShift(float shift) {
        mSelectionShift = shift;
    }

    public float getSelectionShift() {
        return mSelectionShift;
    }
}
