/*
 * Holds Gson-mapped investment listings. plist groups PlatformLogProduct lists under string keys
 * in a LinkedHashMap, which keeps keys in the order they are added, and wlist is a single flat
 * list.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

import java.util.LinkedHashMap;
import java.util.List;

public class InvestInfo
{
    @SerializedName("plist")
    private LinkedHashMap<String, List<PlatformLogProduct>> Plist;
    @SerializedName("wlist")
    private List<PlatformLogProduct> Wlist;

    public LinkedHashMap<String, List<PlatformLogProduct>> getPlist()
    {
        return Plist;
    }

    public void setPlist(LinkedHashMap<String, List<PlatformLogProduct>> Plist)
    {
        this.Plist = Plist;
    }

    public List<PlatformLogProduct> getWlist()
    {
        return Wlist;
    }

    public void setWlist(List<PlatformLogProduct> Wlist)
    {
        this.Wlist = Wlist;
    }
}
