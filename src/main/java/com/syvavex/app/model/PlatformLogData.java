/*
 * Carries one platform record parsed by Gson, with most amounts kept as strings, ids and codes as
 * Long, and a nested list of PlatformLogProduct. It can also be passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must stay in step, writing and reading
 * the same fields in the same order, and CREATOR is how the framework reaches that constructor.
 * Only some of the fields cross a parcel, and the rest come back at their defaults. The local
 * constructors set just the list, a status and optionally a time, for records built inside the app
 * rather than parsed.
 */
package com.syvavex.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PlatformLogData implements Parcelable {

    /**
     * Has no JSON mapping and is set only by the local constructors or its setter; it is not
     * written to a parcel.
     */
    private int localStatus;
    @SerializedName("is_fanli")
    private int IsFanli;

    @SerializedName("remark")
    private String remark;

    @SerializedName("url")
    private String url;
    @SerializedName("logo")
    private String Logo;
    /**
     * -1 is the value left when the JSON has no fanli_amount, and also after a parcel round trip,
     * because this field is not parcelled and the initializer runs in every constructor.
     */
    @SerializedName("fanli_amount")
    private double FanliAmount = -1;
    @SerializedName("platform_username")
    private String platform_username;
    @SerializedName("amount")
    private String Amount;
    @SerializedName("collect_amount")
    private String CollectAmount;
    @SerializedName("collect_interest")
    private String CollectInterest;
    @SerializedName("ctime")
    private String Ctime;
    @SerializedName("d_cash")
    private String DCash;
    @SerializedName("desc")
    private String Desc;
    @SerializedName("get_amount")
    private String GetAmount;
    /**
     * Id is a String while PId and Uid are Long, and each is read back with the matching cast.
     */
    @SerializedName("id")
    private String Id;
    @SerializedName("is_active")
    private int IsActive;
    @SerializedName("m_expense")
    private double MExpense;
    @SerializedName("name")
    private String Name;
    @SerializedName("p_id")
    private Long PId;
    @SerializedName("p_name")
    private String PName;
    @SerializedName("percent")
    private double Percent;
    @SerializedName("r_cash")
    private String RCash;
    @SerializedName("status")
    private Long Status;
    @SerializedName("stime")
    private String Stime;
    /**
     * 剩余金额
     */
    @SerializedName("surplus_amount")
    private String SurplusAmount;
    @SerializedName("term")
    private Long Term;
    @SerializedName("term_type")
    private Long TermType;
    @SerializedName("type")
    private Long Type;
    @SerializedName("uid")
    private Long Uid;
    @SerializedName("utime")
    private String Utime;
    @SerializedName("way_type")
    private int WayType;

    /**
     * Filled from the JSON key list; the accessors spell its type as java.util.List.
     */
    @SerializedName("list")
    private List<PlatformLogProduct> List;

    /**
     * Used by Gson and by callers that fill fields through setters; FanliAmount starts at -1 and
     * every other field starts at its default.
     */
    public PlatformLogData() {

    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getPlatform_username() {
        return platform_username;
    }

    public void setPlatform_username(String platform_username) {
        this.platform_username = platform_username;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @SerializedName("rtime")
    private String rtime;

    public String getRtime() {
        return rtime;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public int getIsFanli() {
        return IsFanli;
    }

    public void setIsFanli(int isFanli) {
        IsFanli = isFanli;
    }

    public double getFanliAmount() {
        return FanliAmount;
    }

    public void setFanliAmount(double fanliAmount) {
        FanliAmount = fanliAmount;
    }

    public String getLogo() {
        return Logo;
    }

    public void setLogo(String logo) {
        Logo = logo;
    }

    public int getLocalStatus() {
        return localStatus;
    }

    public void setLocalStatus(int localStatus) {
        this.localStatus = localStatus;
    }

    /**
     * Builds a record from a product list and a local status only; every JSON-mapped field stays
     * at its default.
     */
    public PlatformLogData(java.util.List<PlatformLogProduct> list, int localStatus) {
        List = list;
        this.localStatus = localStatus;
    }

    /**
     * Same as the two-argument form, but also sets Ctime; the int is stored as localStatus, not in
     * the Long Status field.
     */
    public PlatformLogData(java.util.List<PlatformLogProduct> list, String ctime, int status) {
        List = list;
        Ctime = ctime;
        localStatus = status;
    }

    public java.util.List<PlatformLogProduct> getList() {
        return List;
    }

    public void setList(java.util.List<PlatformLogProduct> list) {
        List = list;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getCollectAmount() {
        return CollectAmount;
    }

    public void setCollectAmount(String CollectAmount) {
        this.CollectAmount = CollectAmount;
    }

    public String getCollectInterest() {
        return CollectInterest;
    }

    public void setCollectInterest(String CollectInterest) {
        this.CollectInterest = CollectInterest;
    }

    public String getCtime() {
        return Ctime;
    }

    public void setCtime(String Ctime) {
        this.Ctime = Ctime;
    }

    public String getDCash() {
        return DCash;
    }

    public void setDCash(String DCash) {
        this.DCash = DCash;
    }

    public String getDesc() {
        return Desc;
    }

    public void setDesc(String Desc) {
        this.Desc = Desc;
    }

    public String getGetAmount() {
        return GetAmount;
    }

    public void setGetAmount(String GetAmount) {
        this.GetAmount = GetAmount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public int getIsActive() {
        return IsActive;
    }

    public void setIsActive(int IsActive) {
        this.IsActive = IsActive;
    }

    public double getMExpense() {
        return MExpense;
    }

    public void setMExpense(double MExpense) {
        this.MExpense = MExpense;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public Long getPId() {
        return PId;
    }

    public void setPId(Long PId) {
        this.PId = PId;
    }

    public String getPName() {
        return PName;
    }

    public void setPName(String PName) {
        this.PName = PName;
    }

    public double getPercent() {
        return Percent;
    }

    public void setPercent(double Percent) {
        this.Percent = Percent;
    }

    public String getRCash() {
        return RCash;
    }

    public void setRCash(String RCash) {
        this.RCash = RCash;
    }

    public Long getStatus() {
        return Status;
    }

    public void setStatus(Long Status) {
        this.Status = Status;
    }

    public String getStime() {
        return Stime;
    }

    public void setStime(String Stime) {
        this.Stime = Stime;
    }

    public String getSurplusAmount() {
        return SurplusAmount;
    }

    public void setSurplusAmount(String SurplusAmount) {
        this.SurplusAmount = SurplusAmount;
    }

    public Long getTerm() {
        return Term;
    }

    public void setTerm(Long Term) {
        this.Term = Term;
    }

    public Long getTermType() {
        return TermType;
    }

    public void setTermType(Long TermType) {
        this.TermType = TermType;
    }

    public Long getType() {
        return Type;
    }

    public void setType(Long Type) {
        this.Type = Type;
    }

    public Long getUid() {
        return Uid;
    }

    public void setUid(Long Uid) {
        this.Uid = Uid;
    }

    public String getUtime() {
        return Utime;
    }

    public void setUtime(String Utime) {
        this.Utime = Utime;
    }

    public int getWayType() {
        return WayType;
    }

    public void setWayType(int WayType) {
        this.WayType = WayType;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the wire format. The Parcel constructor reads List, then the
        // strings, then Id, IsActive and so on in exactly this order, so adding, removing or
        // moving one line needs the same change there.
        dest.writeList(this.List);
        dest.writeString(this.Amount);
        dest.writeString(this.CollectAmount);
        dest.writeString(this.CollectInterest);
        dest.writeString(this.Ctime);
        dest.writeString(this.DCash);
        dest.writeString(this.Desc);
        dest.writeString(this.GetAmount);
        // writeValue records a type tag and can carry null; the reader casts the value back to
        // String.
        dest.writeValue(this.Id);
        // IsActive and WayType are ints, so writeValue boxes them as Integer, and the reader must
        // cast them to Integer, not Long.
        dest.writeValue(this.IsActive);
        // Doubles use writeDouble with no tag, so they are always present and are read back with
        // readDouble.
        dest.writeDouble(this.MExpense);
        dest.writeString(this.Name);
        dest.writeValue(this.PId);
        dest.writeString(this.PName);
        dest.writeDouble(this.Percent);
        dest.writeString(this.RCash);
        // Long fields go through writeValue, so a null Status, Term, TermType, Type or Uid
        // survives the trip.
        dest.writeValue(this.Status);
        dest.writeString(this.Stime);
        dest.writeString(this.SurplusAmount);
        dest.writeValue(this.Term);
        dest.writeValue(this.TermType);
        dest.writeValue(this.Type);
        dest.writeValue(this.Uid);
        dest.writeString(this.Utime);
        // This is the last value written; IsFanli, FanliAmount, Logo, remark, url,
        // platform_username, rtime and localStatus are not written at all.
        dest.writeValue(this.WayType);
    }

    protected PlatformLogData(Parcel in) {
        // A fresh ArrayList receives the elements, so List is not null after unparcelling even if
        // it was null when written.
        this.List = new ArrayList<PlatformLogProduct>();
        in.readList(this.List, PlatformLogProduct.class.getClassLoader());
        this.Amount = in.readString();
        this.CollectAmount = in.readString();
        this.CollectInterest = in.readString();
        this.Ctime = in.readString();
        this.DCash = in.readString();
        this.Desc = in.readString();
        this.GetAmount = in.readString();
        this.Id = (String) in.readValue(String.class.getClassLoader());
        // readValue returns the Integer written for IsActive; the class loader passed does not
        // change that, and the cast unboxes it into the int field.
        this.IsActive = (Integer) in.readValue(Long.class.getClassLoader());
        this.MExpense = in.readDouble();
        this.Name = in.readString();
        this.PId = (Long) in.readValue(Long.class.getClassLoader());
        this.PName = in.readString();
        this.Percent = in.readDouble();
        this.RCash = in.readString();
        this.Status = (Long) in.readValue(Long.class.getClassLoader());
        this.Stime = in.readString();
        this.SurplusAmount = in.readString();
        this.Term = (Long) in.readValue(Long.class.getClassLoader());
        this.TermType = (Long) in.readValue(Long.class.getClassLoader());
        this.Type = (Long) in.readValue(Long.class.getClassLoader());
        this.Uid = (Long) in.readValue(Long.class.getClassLoader());
        this.Utime = in.readString();
        // WayType is unboxed from the Integer written last. localStatus, IsFanli and the other
        // unparcelled fields keep their defaults, so FanliAmount reads -1 here.
        this.WayType = (Integer) in.readValue(Long.class.getClassLoader());
    }

    /**
     * Sends the framework to the protected Parcel constructor; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<PlatformLogData> CREATOR = new Parcelable.Creator<PlatformLogData>() {
        @Override
        public PlatformLogData createFromParcel(Parcel source) {
            return new PlatformLogData(source);
        }

        @Override
        public PlatformLogData[] newArray(int size) {
            return new PlatformLogData[size];
        }
    };
}
