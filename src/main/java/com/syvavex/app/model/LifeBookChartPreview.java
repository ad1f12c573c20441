/*
 * Holds the data behind the life-book chart: total and average amounts, a min and max time,
 * per-tag and per-day lists, and the prepared chart items.
 */
package com.syvavex.app.model;

import java.util.List;

public class LifeBookChartPreview {
    private double total_amount;
    private double avg;
    /**
     * minTime and maxTime are longs that clean resets to 0.
     */
    private long minTime;
    private long maxTime;

    private List<ChartItemWrapper> chartItems;
    private List<LifeBookChartTag> tag_list;
    private List<LifeBookChartDay> day_list;


    /**
     * Resets the totals, times and both raw lists so the object can be refilled, but leaves
     * chartItems as they were. A caller reusing the object sets chartItems again, or the earlier
     * items remain.
     */
    public void clean(){
        tag_list = null;
        day_list = null;
        total_amount = 0;
        avg = 0;
        minTime = 0;
        maxTime = 0;
    }
    public List<ChartItemWrapper> getChartItems() {
        return chartItems;
    }

    public void setChartItems(List<ChartItemWrapper> chartItems) {
        this.chartItems = chartItems;
    }

    public List<LifeBookChartTag> getTag_list() {
        return tag_list;
    }

    public void setTag_list(List<LifeBookChartTag> tag_list) {
        this.tag_list = tag_list;
    }

    public List<LifeBookChartDay> getDay_list() {
        return day_list;
    }

    public void setDay_list(List<LifeBookChartDay> day_list) {
        this.day_list = day_list;
    }
    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public double getAvg() {
        return avg;
    }

    public void setAvg(double avg) {
        this.avg = avg;
    }

    public long getMinTime() {
        return minTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public long getMaxTime() {
        return maxTime;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }
}
