package com.syvavex.app.model;

import java.io.Serializable;
import java.util.Date;

/**
 * One period tab of the life charts: timeType 1 week, 2 month, 3 year; p its index; start and end
 * dates and the tab's title. A null start date asks for the range of periods.
 */
public class ChartItem implements Serializable {

    private Date startDate;
    private Date endDate;
    private String tabTitle;
    private int p;
    private int timeType;

    public ChartItem(int p, int timeType) {
        this.p = p;
        this.timeType = timeType;
    }

    public ChartItem(Date startDate, Date endDate, String tabTitle, int p, int timeType) {
        this.startDate = startDate;
        this.endDate = endDate;
        this.tabTitle = tabTitle;
        this.p = p;
        this.timeType = timeType;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public String getTabTitle() {
        return tabTitle;
    }

    public int getP() {
        return p;
    }

    public int getTimeType() {
        return timeType;
    }
}
