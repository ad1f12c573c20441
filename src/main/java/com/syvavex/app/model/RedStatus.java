/*
 * Gson maps the JSON key "is_collect" onto the IsCollect field through @SerializedName.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class RedStatus {

    @SerializedName("is_collect")
    private int IsCollect;

    public int getIsCollect() {
        return IsCollect;
    }

    public void setIsCollect(int isCollect) {
        IsCollect = isCollect;
    }
}
