/*
 * Stand-in for com.github.mikephil MPAndroidChart: AxisBase, a chart axis, as handed to axis value formatters.
 */
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {
}
