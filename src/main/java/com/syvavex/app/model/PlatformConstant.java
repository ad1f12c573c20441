/*
 * Describes one platform entry that Gson fills from keys such as id, name, logo, url, status, hot
 * and isNew. It also holds three letter strings that have no JSON mapping and are set locally.
 * copy produces a new instance with the ten JSON-mapped values and a chosen sort-letter string,
 * leaving the original untouched.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class PlatformConstant {

    @SerializedName("activity")
    private int Activity;
    @SerializedName("ctime")
    private String Ctime;
    @SerializedName("desc")
    private String Desc;
    @SerializedName("hot")
    private int Hot;
    @SerializedName("id")
    private Long Id;
    @SerializedName("logo")
    private String Logo;
    @SerializedName("name")
    private String Name;
    @SerializedName("status")
    private int Status;
    @SerializedName("url")
    private String Url;
    @SerializedName("isNew")
    private int IsNew;
    /**
     * Has no SerializedName, so Gson would read a key literally named SortLetters; in practice it
     * is set through setSortLetters or copy.
     */
    private String SortLetters;

    /**
     * Lets an instance be built empty and then filled by setters.
     */
    public PlatformConstant() {
    }

    private String startLetters;// 爱Ai

    public String getStartLetters() {
        return startLetters;
    }

    public void setStartLetters(String startLetters) {
        this.startLetters = startLetters;
    }

    private String childSortLetters;// 爱Ai

    public String getChildSortLetters() {
        return childSortLetters;
    }

    public void setChildSortLetters(String childSortLetters) {
        this.childSortLetters = childSortLetters;
    }

    public String getSortLetters() {
        return SortLetters;
    }

    public void setSortLetters(String sortLetters) {
        SortLetters = sortLetters;
    }

    public int getIsNew() {
        return IsNew;
    }

    public void setIsNew(int IsNew) {
        this.IsNew = IsNew;
    }

    /**
     * Sets the ten JSON-mapped values; the three letter fields stay null.
     */
    public PlatformConstant(int Activity, String Ctime, String Desc, int Hot, Long Id, String Logo, String Name, int Status, String Url, int IsNew) {
        this.Activity = Activity;
        this.Ctime = Ctime;
        this.Desc = Desc;
        this.Hot = Hot;
        this.Id = Id;
        this.Logo = Logo;
        this.Name = Name;
        this.Status = Status;
        this.Url = Url;
        this.IsNew = IsNew;
    }


    public int getActivity() {
        return Activity;
    }

    public void setActivity(int Activity) {
        this.Activity = Activity;
    }

    public String getCtime() {
        return Ctime;
    }

    public void setCtime(String Ctime) {
        this.Ctime = Ctime;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public int getHot() {
        return Hot;
    }

    public void setHot(int Hot) {
        this.Hot = Hot;
    }

    public Long getId() {
        return Id;
    }

    public void setId(Long Id) {
        this.Id = Id;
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

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String Url) {
        this.Url = Url;
    }

    /**
     * Builds a new object from the getters of the ten mapped values and sets SortLetters to the
     * argument. startLetters and childSortLetters are not carried over and stay null on the copy.
     * Example: calling copy("A") on an entry whose SortLetters is "B" returns an entry with the
     * same id and name and SortLetters "A", while the original keeps "B".
     */
    public PlatformConstant copy(String sortLetters) {
        PlatformConstant copy = new PlatformConstant(getActivity(), getCtime(), getDesc(), getHot(), getId(), getLogo(), getName(), getStatus(), getUrl(), getIsNew());
        copy.setSortLetters(sortLetters);
        return copy;
    }
}
