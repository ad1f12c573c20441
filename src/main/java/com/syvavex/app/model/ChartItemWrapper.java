/*
 * Serializable pair of a ChartItem list and a targetIndex, so both can be passed together as one
 * Serializable value. This works only if ChartItem is serializable too. targetIndex is stored as
 * given, so readers must check it against the list size.
 */
package com.syvavex.app.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ChartItemWrapper implements Serializable {
    int targetIndex;
    ArrayList<ChartItem> chartItems;

    public ChartItemWrapper(int targetIndex, ArrayList<ChartItem> chartItems) {
        this.targetIndex = targetIndex;
        this.chartItems = chartItems;
    }

    public int getTargetIndex() {
        return targetIndex;
    }

    public void setTargetIndex(int targetIndex) {
        this.targetIndex = targetIndex;
    }

    public ArrayList<ChartItem> getChartItems() {
        return chartItems;
    }

    public void setChartItems(ArrayList<ChartItem> chartItems) {
        this.chartItems = chartItems;
    }
}
