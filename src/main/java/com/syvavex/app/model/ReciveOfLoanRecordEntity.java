/*
 * Holds one record's fields as a plain bean on top of BaseReciveRecordEntity, and adds two methods
 * that build display text from the numeric fields. Times and two of the amounts are kept as
 * strings exactly as set. amount, interest and percent are doubles, and only these feed the
 * derived values.
 */
package com.syvavex.app.model;

import com.syvavex.app.util.JygjUtil;

public class ReciveOfLoanRecordEntity extends BaseReciveRecordEntity {

    /**
     * Stored as given. No setter in this class checks or normalises its value.
     */
    private int status;
    private String title;
    private double percent;
    private int way_type;
    private String stime;
    private int is_remind;
    private String remark;
    private String account;
    private int term;
    private int term_type;
    private String etime;
    private String desc;
    private String rtime;
    private double interest;
    /**
     * Unlike amount and interest, this and surplus_amount are strings, so no arithmetic in this
     * class uses them.
     */
    private String get_amount;
    private String surplus_amount;
    private double amount;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setPercent(double percent) {
        this.percent = percent;
    }

    public double getPercent() {
        return percent;
    }

    public void setWay_type(int way_type) {
        this.way_type = way_type;
    }

    public int getWay_type() {
        return way_type;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStime() {
        return stime;
    }

    public void setIs_remind(int is_remind) {
        this.is_remind = is_remind;
    }

    public int getIs_remind() {
        return is_remind;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public void setTerm(int term) {
        this.term = term;
    }

    public int getTerm() {
        return term;
    }

    public void setTerm_type(int term_type) {
        this.term_type = term_type;
    }

    public int getTerm_type() {
        return term_type;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEtime() {
        return etime;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setRtime(String rtime) {
        this.rtime = rtime;
    }

    public String getRtime() {
        return rtime;
    }

    public void setGet_amount(String get_amount) {
        this.get_amount = get_amount;
    }

    public String getGet_amount() {
        return get_amount;
    }

    public void setSurplus_amount(String surplus_amount) {
        this.surplus_amount = surplus_amount;
    }

    public String getSurplus_amount() {
        return surplus_amount;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }


    public double getInterest() {
        return interest;
    }

    public void setInterest(double interest) {
        this.interest = interest;
    }


    /**
     * Adds interest to amount rather than returning amount alone, then formats the sum with
     * JygjUtil.parerDoubleTwoPoint. For example, amount 1000 and interest 12.5 pass 1012.5 to the
     * formatter.
     */
    public String getPrincipalValue() {

        double principal = interest + amount;

        return JygjUtil.parerDoubleTwoPoint(principal);
    }

    /**
     * percent is treated as a fraction and scaled by 100 before formatting, with "%" appended
     * afterwards. For example, 0.07 gives 7.000000000000001 in double arithmetic, which is then
     * handed to JygjUtil.parerDoubleTwoPoint.
     */
    public String getRateValue() {

        return JygjUtil.parerDoubleTwoPoint(percent*100) + "%";
    }
}
