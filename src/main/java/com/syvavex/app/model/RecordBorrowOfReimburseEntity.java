/*
 * Carries one record's fields on top of BaseBorrowRecordEntity as a plain getter/setter bean. No
 * field is validated or derived.
 */
package com.syvavex.app.model;

public class RecordBorrowOfReimburseEntity extends BaseBorrowRecordEntity{

    /**
     * Kept as a String here, unlike the double amount in ReciveOfLoanRecordEntity, so callers must
     * parse it before doing any arithmetic.
     */
    private String amount;
    private String desc;
    private String remark;
    private String stime;
    private String etime;
    private int status;

    /**
     * An int flag. Its values are not interpreted anywhere in this class.
     */
    private int is_payout;

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getAmount() {
        return amount;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setStime(String stime) {
        this.stime = stime;
    }

    public String getStime() {
        return stime;
    }

    public void setEtime(String etime) {
        this.etime = etime;
    }

    public String getEtime() {
        return etime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public int getIs_payout() {
        return is_payout;
    }

    public void setIs_payout(int is_payout) {
        this.is_payout = is_payout;
    }
}
