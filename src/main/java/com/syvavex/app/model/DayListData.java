package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One repayment of a calendar day: the record's name and the amount due.
 */
public class DayListData
{
    @SerializedName("name")
    private String Name;
    @SerializedName("amount")
    private String Amount;

    public String getName()
    {
        return Name;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }

    public String getAmount()
    {
        return Amount;
    }

    public void setAmount(String Amount)
    {
        this.Amount = Amount;
    }
}
