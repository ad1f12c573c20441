package com.syvavex.app.model;

/**
 * A bill as the server sends it (billDown, billByBook). id is the server's bill id, ctime is in
 * seconds, uid is the member who created it. status 1 means the bill exists, any other value that
 * it was deleted.
 */
public class SynBillModel {
    private long id;
    private int status;
    private long tag_id;
    private String remark;
    private double amount;
    private int type;
    private long ctime;
    private long book_id;
    private long uid;
    private String nickname;

    public long getId() {
        return id;
    }

    public int getStatus() {
        return status;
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

    public long getCtime() {
        return ctime;
    }

    public long getBook_id() {
        return book_id;
    }

    public long getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }
}
