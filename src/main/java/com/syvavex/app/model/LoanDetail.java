/*
 * Plain data holder for one loan offer: one getter and setter pair per field and no logic, so
 * values leave exactly as they were set.
 */
package com.syvavex.app.model;

/**
 * One loan offer: title, description, number of applicants, logo, amount range (text), monthly
 * rate in percent and the page that applies.
 */
public class LoanDetail {

    private String title;
    private String desc;
    /**
     * A long count that stays 0 until set.
     */
    private long number;
    private String image;
    /**
     * Kept as text, so a range such as a lower and upper bound is shown as given and never parsed
     * or summed here.
     */
    private String amount;
    /**
     * A double, unlike the amount; nothing checks its range.
     */
    private double percent;
    private String link;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public double getPercent() {
        return percent;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }
}
