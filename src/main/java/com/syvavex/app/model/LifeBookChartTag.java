/*
 * Holds one tag's share of the chart: an int tag_id and its amount. It can be built empty and
 * filled through setters, or built directly from both values.
 */
package com.syvavex.app.model;

public class LifeBookChartTag {
    private int tag_id;
    private double amount;

    public LifeBookChartTag() {
    }

    public LifeBookChartTag(int tag_id, double amount) {
        this.tag_id = tag_id;
        this.amount = amount;
    }

    public int getTag_id() {
        return tag_id;
    }

    public void setTag_id(int tag_id) {
        this.tag_id = tag_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }
}
