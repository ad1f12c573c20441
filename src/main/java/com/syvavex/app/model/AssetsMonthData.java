package com.syvavex.app.model;

/**
 * One month of the assets preview (month_data); date is its axis label.
 */
public class AssetsMonthData {

    private String date;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
