package com.syvavex.app.model;

/**
 * Figures of one month of a book: budget, totals, and the times (seconds) of the user's first and
 * last bill.
 */
public class LifeBookMonthPreviewInfo {
    private double budget;
    private double total_income;
    private double total_pay;
    private long maxTime;
    private long minTime;

    public double getBudget() {
        return budget;
    }

    public void setBudget(double budget) {
        this.budget = budget;
    }

    public double getTotal_income() {
        return total_income;
    }

    public void setTotal_income(double total_income) {
        this.total_income = total_income;
    }

    public double getTotal_pay() {
        return total_pay;
    }

    public void setTotal_pay(double total_pay) {
        this.total_pay = total_pay;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }
}
