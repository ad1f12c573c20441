/*
 * Gson-mapped calendar payload holding amount and collect_amount as strings, plus the per-day
 * DayTag entries under "list".
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CalendarTagData {

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String amount) {
        Amount = amount;
    }

    @SerializedName("amount")
    private String Amount;

    public String getCollectAmount() {
        return CollectAmount;
    }

    public void setCollectAmount(String collectAmount) {
        CollectAmount = collectAmount;
    }

    @SerializedName("collect_amount")
    private String CollectAmount;

    public List<DayTag> getList() {
        return List;
    }

    public void setList(List<DayTag> list) {
        List = list;
    }

    /**
     * This is null when the JSON has no "list" key, so check for null before iterating.
     */
    @SerializedName("list")
    private List<DayTag> List;
}
