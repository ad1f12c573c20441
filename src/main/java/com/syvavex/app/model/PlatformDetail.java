/*
 * Gson holder that pairs a platform's info record, read from the info key, with its product list,
 * read from list; both stay null until parsed or set.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PlatformDetail {

    @SerializedName("info")
    private PlatformLogData Info;
    @SerializedName("list")
    private List<PlatformLogProduct> List;

    public PlatformLogData getInfo() {
        return Info;
    }

    public void setInfo(PlatformLogData info) {
        Info = info;
    }

    public java.util.List<PlatformLogProduct> getList() {
        return List;
    }

    public void setList(java.util.List<PlatformLogProduct> list) {
        List = list;
    }
}
