/*
 * Immutable upload row: all values are fixed by the constructor and read back only through
 * getters, so a changed bill needs a new instance.
 */
package com.syvavex.app.model;

/**
 * A local bill as uploaded by billSyncUp (serialised through the getters). id is the local id,
 * bill_id the server's (0 when new); status 1 new, 2 changed, 3 deleted; ctime and updatetime in
 * seconds.
 */
public class UpdateBillModel {
    /**
     * Boxed Long, so it may be null, unlike the primitive bill_id.
     */
    private Long id;
    /**
     * 0 marks a bill the server has not seen yet.
     */
    private long bill_id;
    private int status;
    private long uid;
    private long tag_id;
    private String remark;
    private double amount;
    private int type;
    /**
     * Seconds held as a String; the caller formats the number before building the model.
     */
    private String ctime;
    private String updatetime;
    private long book_id;

    /**
     * Eleven positional arguments in field order; ctime comes before updatetime and both are
     * Strings, so swapping them compiles silently.
     */
    public UpdateBillModel(Long id, long bill_id, int status, long uid, long tag_id, String remark, double amount,
                           int type, String ctime, String updatetime, long book_id) {
        this.id = id;
        this.bill_id = bill_id;
        this.status = status;
        this.uid = uid;
        this.tag_id = tag_id;
        this.remark = remark;
        this.amount = amount;
        this.type = type;
        this.ctime = ctime;
        this.updatetime = updatetime;
        this.book_id = book_id;
    }

    public Long getId() {
        return id;
    }

    public long getBill_id() {
        return bill_id;
    }

    public int getStatus() {
        return status;
    }

    public long getUid() {
        return uid;
    }

    public long getTag_id() {
        return tag_id;
    }

    public String getRemark() {
        return remark;
    }

    public double getAmount() {
        return amount;
    }

    public int getType() {
        return type;
    }

    public String getCtime() {
        return ctime;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public long getBook_id() {
        return book_id;
    }
}
