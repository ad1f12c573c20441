/*
 * Holds one point of the day chart: a ctime string and its amount. It can be built empty and
 * filled through setters, or built directly from both values.
 */
package com.syvavex.app.model;

public class LifeBookChartDay {
    private String ctime;
    private double amount;

    public LifeBookChartDay() {
    }

    public LifeBookChartDay(String ctime, double amount) {
        this.ctime = ctime;
        this.amount = amount;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public String getCtime() {
        return ctime;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public double getAmount() {
        return amount;
    }
}
