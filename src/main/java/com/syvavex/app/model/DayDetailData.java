/*
 * Holds a Gson-mapped day detail response: the JSON list becomes DayListData entries, and total is
 * kept as a string, not a number.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DayDetailData
{
    @SerializedName("list")
    private List<DayListData> List;
    @SerializedName("total")
    private String Total;

    public List<DayListData> getList()
    {
        return List;
    }

    public void setList(List<DayListData> List)
    {
        this.List = List;
    }

    public String getTotal()
    {
        return Total;
    }

    public void setTotal(String Total)
    {
        this.Total = Total;
    }
}
