package com.syvavex.app.model;

/**
 * One record of the "myAssetsList" lists: type 1 p2p, 2 reimburse, 3 loan; obj_id is the record's
 * id and wtime its due day (yyyy-MM-dd, empty when it has none).
 */
public class AccountRecordEntity {

    private String title;
    private String amount;
    private int type;
    private long obj_id;
    private String wtime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getObj_id() {
        return obj_id;
    }

    public void setObj_id(long obj_id) {
        this.obj_id = obj_id;
    }

    public String getWtime() {
        return wtime;
    }

    public void setWtime(String wtime) {
        this.wtime = wtime;
    }
}
