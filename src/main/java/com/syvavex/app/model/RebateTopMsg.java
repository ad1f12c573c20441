/*
 * Gson holder for top data: an amount and a count as nullable Longs, a banner list from the list
 * key, and nav_list, which Gson reads by its field name since it has no annotation.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RebateTopMsg {

    /**
     * Boxed Long, so callers must check for null before unboxing.
     */
    @SerializedName("amount")
    private Long Amount;
    @SerializedName("num")
    private Long Num;
    @SerializedName("list")
    private List<RebateBanner> List;

    private List<RebateNav> nav_list;

    public List<RebateNav> getNav_list() {
        return nav_list;
    }

    public void setNav_list(List<RebateNav> nav_list) {
        this.nav_list = nav_list;
    }

    public Long getAmount() {
        return Amount;
    }

    public void setAmount(Long Amount) {
        this.Amount = Amount;
    }

    public Long getNum() {
        return Num;
    }

    public void setNum(Long Num) {
        this.Num = Num;
    }

    public List<RebateBanner> getList() {
        return List;
    }

    public void setList(List<RebateBanner> List) {
        this.List = List;
    }
}
