/*
 * Holds a days string read from the days key plus an isFuture flag. The flag has no
 * @SerializedName, so Gson maps it under its own field name.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class DayTag
{
    @SerializedName("days")
    private String Days;
    private boolean isFuture;

    public boolean isFuture()
    {
        return isFuture;
    }

    public void setFuture(boolean future)
    {
        isFuture = future;
    }

    public String getDays()
    {
        return Days;
    }

    public void setDays(String Days)
    {
        this.Days = Days;
    }
}
