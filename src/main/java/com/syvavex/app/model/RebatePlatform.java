/*
 * Gson holder for one rebate platform: id, name, description, logo and url, plus r_cash, risk and
 * top_percent values, all kept as strings exactly as the JSON gives them.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class RebatePlatform {

    /**
     * Id is a String here, unlike the Long id of PlatformConstant.
     */
    @SerializedName("id")
    private String Id;
    @SerializedName("desc")
    private String Desc;
    @SerializedName("logo")
    private String Logo;
    @SerializedName("name")
    private String Name;
    /**
     * RCash and TopPercent are text, not numbers; any display or math must parse them and handle
     * null when the key is missing.
     */
    @SerializedName("r_cash")
    private String RCash;
    /**
     * Risk is stored as received, with no check against a fixed set of values.
     */
    @SerializedName("risk")
    private String Risk;
    @SerializedName("top_percent")
    private String TopPercent;
    @SerializedName("url")
    private String Url;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String Logo) {
        this.Logo = Logo;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getRCash() {
        return RCash;
    }

    public void setRCash(String RCash) {
        this.RCash = RCash;
    }

    public String getRisk() {
        return Risk;
    }

    public void setRisk(String Risk) {
        this.Risk = Risk;
    }

    public String getTopPercent() {
        return TopPercent;
    }

    public void setTopPercent(String TopPercent) {
        this.TopPercent = TopPercent;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }
}
