/*
 * Gson-mapped root of an assets overview. It holds the assets_info summary plus the assets_term,
 * amount_data, month_data and interest_data lists. The fields are package-private, so classes in
 * this package can read them without the getters. Each list is null when its key is missing from
 * the JSON.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AssetsPreview {
    @SerializedName("assets_term")
    List<AssetsTerm> assetsTerm;


    /**
     * amount_data and interest_data are parsed into the same element type, InterestData.
     */
    @SerializedName("amount_data")
    List<InterestData> AmountData;

    @SerializedName("month_data")
    List<AssetsMonthData> monthData;

    public List<AssetsTerm> getAssetsTerm() {
        return assetsTerm;
    }

    public void setAssetsTerm(List<AssetsTerm> assetsTerm) {
        this.assetsTerm = assetsTerm;
    }

    public List<InterestData> getAmountData() {
        return AmountData;
    }

    public void setAmountData(List<InterestData> amountData) {
        AmountData = amountData;
    }

    public List<AssetsMonthData> getMonthData() {
        return monthData;
    }

    public void setMonthData(List<AssetsMonthData> monthData) {
        this.monthData = monthData;
    }

    public AssetsInfo getAssetsInfo() {
        return assetsInfo;
    }



    public void setAssetsInfo(AssetsInfo assetsInfo) {
        this.assetsInfo = assetsInfo;
    }

    @SerializedName("assets_info")
    AssetsInfo assetsInfo;

    public List<InterestData> getInterestData() {
        return interestData;
    }

    public void setInterestData(List<InterestData> interestData) {
        this.interestData = interestData;
    }

    @SerializedName("interest_data")
    List<InterestData> interestData;
}
