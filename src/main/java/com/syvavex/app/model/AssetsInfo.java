/*
 * Gson-mapped asset summary with every field bound to its snake_case key by @SerializedName.
 * total_fanli and total_assets arrive as strings. percent, total_profit and total_interest are
 * doubles, and create_days is an int. Absent numeric keys therefore read as 0, while absent string
 * keys read as null.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class AssetsInfo {

    public String getTotalFanli() {
        return mTotalFanli;
    }

    public void setTotalFanli(String mTotalFanli) {
        this.mTotalFanli = mTotalFanli;
    }

    @SerializedName("total_fanli")
    private String  mTotalFanli;


    public double getPercent() {
        return Percent;
    }

    public void setPercent(double percent) {
        Percent = percent;
    }

    /**
     * Stored exactly as the JSON gives it; nothing here scales it or checks its range.
     */
    @SerializedName("percent")
    private double  Percent;

    public String getTotalAssets() {
        return TotalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        TotalAssets = totalAssets;
    }

    @SerializedName("total_assets")
    private String TotalAssets;

    public double getTotalProfit() {
        return TotalProfit;
    }

    public void setTotalProfit(double totalProfit) {
        TotalProfit = totalProfit;
    }

    @SerializedName("total_profit")
    private double TotalProfit;

    public int getCreateDays() {
        return CreateDays;
    }

    public void setCreateDays(int createDays) {
        CreateDays = createDays;
    }

    @SerializedName("create_days")
    private int CreateDays;

    public double getTotalInterest() {
        return TotalInterest;
    }

    public void setTotalInterest(double totalInterest) {
        TotalInterest = totalInterest;
    }

    @SerializedName("total_interest")
    private double TotalInterest;
}
