/*
 * Holds the descriptive fields of a detail header as Gson maps them from snake_case JSON keys,
 * each exposed through a getter and setter pair. Every field is a string except top_percent, which
 * is a boxed Double, so a missing key leaves it null rather than 0.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class DoingDetailInfo
{

    /**
     * act_link :
     * desc :
     * first_rule :
     * logo :
     * monitoring :
     * name :
     * r_cash :
     * risk :
     * sec_rule :
     * top_percent :
     */



    public String getActLink()
    {
        return ActLink;
    }

    public void setActLink(String actLink)
    {
        ActLink = actLink;
    }

    public String getTag()
    {
        return Tag;
    }

    public void setTag(String tag)
    {
        Tag = tag;
    }

    public String getDesc()
    {
        return Desc;
    }

    public void setDesc(String Desc)
    {
        this.Desc = Desc;
    }

    public String getFirstRule()
    {
        return FirstRule;
    }

    public void setFirstRule(String FirstRule)
    {
        this.FirstRule = FirstRule;
    }

    public String getLogo()
    {
        return Logo;
    }

    public void setLogo(String Logo)
    {
        this.Logo = Logo;
    }

    public String getMonitoring()
    {
        return Monitoring;
    }

    public void setMonitoring(String Monitoring)
    {
        this.Monitoring = Monitoring;
    }

    public String getName()
    {
        return Name;
    }

    public void setName(String Name)
    {
        this.Name = Name;
    }

    public String getRCash()
    {
        return RCash;
    }

    public void setRCash(String RCash)
    {
        this.RCash = RCash;
    }

    public String getRisk()
    {
        return Risk;
    }

    public void setRisk(String Risk)
    {
        this.Risk = Risk;
    }

    public String getSecRule()
    {
        return SecRule;
    }

    public void setSecRule(String SecRule)
    {
        this.SecRule = SecRule;
    }

    public Double getTopPercent()
    {
        return TopPercent;
    }

    public void setTopPercent(Double TopPercent)
    {
        this.TopPercent = TopPercent;
    }

    /**
     * Each annotation fixes the JSON key, so renaming a Java field does not change what is read,
     * but editing a key string does.
     */
    @SerializedName("act_link")
    private String  ActLink;
    @SerializedName("tag")
    private String  Tag;
    @SerializedName("desc")
    private String  Desc;
    @SerializedName("first_rule")
    private String  FirstRule;
    @SerializedName("logo")
    private String  Logo;
    @SerializedName("monitoring")
    private String  Monitoring;
    @SerializedName("name")
    private String  Name;
    @SerializedName("r_cash")
    private String  RCash;
    @SerializedName("risk")
    private String  Risk;
    @SerializedName("sec_rule")
    private String  SecRule;
    /**
     * getTopPercent returns null when the response had no top_percent, so callers that unbox it
     * need a null check first.
     */
    @SerializedName("top_percent")
    private Double  TopPercent;


}
