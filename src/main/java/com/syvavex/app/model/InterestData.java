package com.syvavex.app.model;

/**
 * One slice of the amount/interest charts: name and total from the server; colour and share
 * (0 to 1) are set on the client.
 */
public class InterestData {

    private String name;
    private double total;
    private transient int color;
    private transient double percent;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }
}
