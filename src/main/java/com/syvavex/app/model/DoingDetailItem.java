/*
 * Holds one row of a detail list as Gson maps it: four double amounts and percentages, plus term
 * and term_type as boxed Longs.
 */
package com.syvavex.app.model;

import com.google.gson.annotations.SerializedName;

public class DoingDetailItem
{
    /**
     * active_percent :
     * amount :
     * bonus :
     * percent :
     * term :
     * term_type :
     */


    public double getActivePercent()
    {
        return ActivePercent;
    }

    public void setActivePercent(double ActivePercent)
    {
        this.ActivePercent = ActivePercent;
    }

    public double getAmount()
    {
        return Amount;
    }

    public void setAmount(double Amount)
    {
        this.Amount = Amount;
    }

    public double getBonus()
    {
        return Bonus;
    }

    public void setBonus(double Bonus)
    {
        this.Bonus = Bonus;
    }

    public double getPercent()
    {
        return Percent;
    }

    public void setPercent(double Percent)
    {
        this.Percent = Percent;
    }

    public Long getTerm()
    {
        return Term;
    }

    public void setTerm(Long Term)
    {
        this.Term = Term;
    }

    public Long getTermType()
    {
        return TermType;
    }

    public void setTermType(Long TermType)
    {
        this.TermType = TermType;
    }

    /**
     * The four doubles are primitives, so a key missing from the JSON reads as 0 and cannot be
     * told apart from a real zero.
     */
    @SerializedName("active_percent")
    private double ActivePercent;
    @SerializedName("amount")
    private double Amount;
    @SerializedName("bonus")
    private double Bonus;
    @SerializedName("percent")
    private double Percent;
    /**
     * Term and term type are boxed, so missing keys leave null and the getters return null;
     * unboxing them without a check throws.
     */
    @SerializedName("term")
    private Long   Term;
    @SerializedName("term_type")
    private Long   TermType;
}
