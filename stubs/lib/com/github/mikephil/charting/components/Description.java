/*
 * Stand-in for com.github.mikephil MPAndroidChart: Description, the chart's description text (here only
 * whether it is shown; no text is drawn).
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
