/*
 * Gson-mapped record of one investment, with every field bound to its key by @SerializedName. id,
 * name and logo are strings, and amount and collect_interest are doubles. etime stays the raw
 * string from the JSON and is not parsed into a time.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class BackedInvestLog {
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @SerializedName("id")
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @SerializedName("name")
    private String name;

    public double getAmount() {
        return mAmount;
    }

    public void setAmount(double amount) {
        mAmount = amount;
    }

    /**
     * A missing "amount" or "collect_interest" key leaves the value at 0.0.
     */
    @SerializedName("amount")
    private double mAmount;

    public double getCollectInterest() {
        return mCollectInterest;
    }

    public void setCollectInterest(double collectInterest) {
        mCollectInterest = collectInterest;
    }

    @SerializedName("collect_interest")
    private double mCollectInterest;

    public String getEtime() {
        return mEtime;
    }

    public void setEtime(String etime) {
        mEtime = etime;
    }

    @SerializedName("etime")
    private String mEtime;

    public String getLogo() {
        return mLogo;
    }

    public void setLogo(String logo) {
        mLogo = logo;
    }

    @SerializedName("logo")
    private String mLogo;
}
