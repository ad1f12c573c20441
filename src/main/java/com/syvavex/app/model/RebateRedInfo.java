/*
 * Gson holder for a total_cash string and a list of RebateLog entries; both stay null when their
 * keys are missing from the JSON.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RebateRedInfo {

    @SerializedName("total_cash")
    private String total_cash;

    @SerializedName("list")
    private List<RebateLog> list;

    public String getTotal_cash() {
        return total_cash;
    }

    public void setTotal_cash(String total_cash) {
        this.total_cash = total_cash;
    }

    public List<RebateLog> getList() {
        return list;
    }

    public void setList(List<RebateLog> list) {
        this.list = list;
    }
}
