/*
 * Carries one day's totals: a time string, a weekday string, the day's income and its outlay, all
 * set through the single constructor and changeable by setters.
 */
package com.syvavex.app.model;

/**
 * 每天的支出收入数据
 */

public class LifeDayDetail {
    /**
     * 时间
     */
    private String cTime;
    /**
     * 星期
     */
    private String week;
    /**
     * 收入
     */
    private double totalIncome = 0;
    /**
     * 支出
     */
    private double totalOutlay = 0;

    /**
     * There is no no-argument constructor, so every instance needs all four values; the zero
     * initializers on the totals are always overwritten here.
     */
    public LifeDayDetail(String cTime, String week, double totalIncome, double totalOutlay) {
        this.cTime = cTime;
        this.week = week;
        this.totalIncome = totalIncome;
        this.totalOutlay = totalOutlay;
    }

    public String getcTime() {
        return cTime;
    }

    public void setcTime(String cTime) {
        this.cTime = cTime;
    }

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public double getTotalIncome() {
        return totalIncome;
    }

    public void setTotalIncome(double totalIncome) {
        this.totalIncome = totalIncome;
    }

    public double getTotalOutlay() {
        return totalOutlay;
    }

    public void setTotalOutlay(double totalOutlay) {
        this.totalOutlay = totalOutlay;
    }
}
