package com.syvavex.app.model;

/**
 * One slice of the assets-by-term chart: term name and amount from the server; colour and share
 * (0 to 1) are set on the client.
 */
public class AssetsTerm {

    private String term;
    private double amount;
    private transient int color;
    private transient double percent;

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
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
