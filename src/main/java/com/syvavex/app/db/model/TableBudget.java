/*
 * Holds one monthly budget row plus a sync status that is not stored. The full constructor takes
 * every column, the two-argument one starts a new budget from an amount and a month string, and
 * the empty one is filled through setters.
 */
package com.syvavex.app.db.model;

import java.util.Date;

/**
 * The budget of one month (table life_budget). status is not a column: it is set while syncing.
 */
public class TableBudget {

    /**主键*/
    private Long id;
    private long uid;
    /**服务器端的预算id,0表示未上传*/
    private long budget_id;
    private double amount;
    /**yyyyMM*/
    private String month;
    private Date ctime;
    private Date updatetime;
    /**0,待上传;1,已同步*/
    private int local_status;

    /**
     * transient, so this is also left out of Java serialization; it starts at 0.
     */
    private transient int status;

    public TableBudget(Long id, long uid, long budget_id, double amount, String month, Date ctime, Date updatetime,
                       int local_status) {
        this.id = id;
        this.uid = uid;
        this.budget_id = budget_id;
        this.amount = amount;
        this.month = month;
        this.ctime = ctime;
        this.updatetime = updatetime;
        this.local_status = local_status;
    }

    /**
     * Leaves id null, so inserting picks a new key. budget_id and local_status stay 0, which the
     * field comments mark as not uploaded and pending. uid, ctime and updatetime must be set
     * separately.
     */
    public TableBudget(double amount, String month) {
        this.amount = amount;
        this.month = month;
    }

    public TableBudget() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getBudget_id() {
        return budget_id;
    }

    public void setBudget_id(long budget_id) {
        this.budget_id = budget_id;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public Date getCtime() {
        return ctime;
    }

    public void setCtime(Date ctime) {
        this.ctime = ctime;
    }

    public Date getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Date updatetime) {
        this.updatetime = updatetime;
    }

    public int getLocal_status() {
        return local_status;
    }

    public void setLocal_status(int local_status) {
        this.local_status = local_status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
