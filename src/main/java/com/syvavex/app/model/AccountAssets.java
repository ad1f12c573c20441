/*
 * Gson-mapped holder for an account's asset totals. Most fields are bound by @SerializedName to
 * snake_case JSON keys. total_debt and net_assets have no annotation and depend on their field
 * names matching the keys. Money values arrive as strings, so callers must parse them before doing
 * arithmetic; is_collect is the only integer field.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class AccountAssets {
    public String getTotal_debt() {
        return total_debt;
    }

    public void setTotal_debt(String total_debt) {
        this.total_debt = total_debt;
    }

    private String total_debt;

    public String getNet_assets() {
        return net_assets;
    }

    public void setNet_assets(String net_assets) {
        this.net_assets = net_assets;
    }

    private String net_assets;

    public String getTotalFanli() {
        return mTotalFanli;
    }

    public void setTotalFanli(String mTotalFanli) {
        this.mTotalFanli = mTotalFanli;
    }

    @SerializedName("total_fanli")
    private String  mTotalFanli;

    public int getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(int isCollect) {
        IsCollect = isCollect;
    }

    /**
     * A missing "is_collect" key leaves this at 0, the int default, which cannot be told apart
     * from an explicit 0.
     */
    @SerializedName("is_collect")
    private int IsCollect;


    public String getCapitalCollect() {
        return mCapitalCollect;
    }

    public void setCapitalCollect(String capitalCollect) {
        mCapitalCollect = capitalCollect;
    }

    @SerializedName("capital_collect")
    private String mCapitalCollect;


    public String getInterestCollect() {
        return mInterestCollect;
    }

    public void setInterestCollect(String interestCollect) {
        mInterestCollect = interestCollect;
    }

    @SerializedName("interest_collect")
    private String mInterestCollect;





    public String getTotalAssets() {
        return mTotalAssets;
    }

    public void setTotalAssets(String totalAssets) {
        mTotalAssets = totalAssets;
    }

    /**
     * Like the other string amounts, this stays null when its key is absent, so check for null
     * before parsing or formatting.
     */
    @SerializedName("total_assets")
    private String mTotalAssets;


    public String getTotalProfit() {
        return mTotalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        mTotalProfit = totalProfit;
    }

    @SerializedName("total_profit")
    private String mTotalProfit;

}
