/*
 * Gson holder for one product row inside a platform record: id, name, amount, capital, interest
 * and a time as strings, with status and an active flag as ints.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class PlatformLogProduct {

    /**
     * is_active and status are ints, so a missing key leaves 0.
     */
    @SerializedName("is_active")
    private int IsActive;

    public int getIsActive() {
        return IsActive;
    }

    /**
     * The parameter keeps the JSON spelling is_active but writes to the IsActive field.
     */
    public void setIsActive(int is_active) {
        this.IsActive = is_active;
    }

    /**
     * Money values are strings as received; parse them before doing arithmetic, and expect null
     * when the key is absent.
     */
    @SerializedName("amount")
    private String Amount;
    @SerializedName("capital")
    private String Capital;
    @SerializedName("id")
    private String Id;
    @SerializedName("interest")
    private String Interest;
    @SerializedName("name")
    private String Name;
    @SerializedName("status")
    private int Status;
    @SerializedName("wtime")
    private String Wtime;

    public String getCapital() {
        return Capital;
    }

    public void setCapital(String capital) {
        Capital = capital;
    }

    public String getInterest() {
        return Interest;
    }

    public void setInterest(String interest) {
        Interest = interest;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getWtime() {
        return Wtime;
    }

    public void setWtime(String wtime) {
        Wtime = wtime;
    }

    public String getAmount() {
        return Amount;
    }

    public void setAmount(String Amount) {
        this.Amount = Amount;
    }

    public String getId() {
        return Id;
    }

    public void setId(String Id) {
        this.Id = Id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }
}
