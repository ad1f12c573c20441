package com.syvavex.app.model;

/**
 * A local budget as uploaded by billSyncUp (serialised through the getters). id is the local id,
 * budget_id the server's (0 when new); month is yyyyMM; updatetime and ctime in seconds. Note the
 * constructor takes updatetime before ctime.
 */
public class UpdateBudgetModel {
    private Long id;
    private long budget_id;
    private long uid;
    private double amount;
    private String month;
    private String updatetime;
    private String ctime;

    public UpdateBudgetModel(Long id, long budget_id, long uid, double amount, String month, String updatetime,
                             String ctime) {
        this.id = id;
        this.budget_id = budget_id;
        this.uid = uid;
        this.amount = amount;
        this.month = month;
        this.updatetime = updatetime;
        this.ctime = ctime;
    }

    public Long getId() {
        return id;
    }

    public long getBudget_id() {
        return budget_id;
    }

    public long getUid() {
        return uid;
    }

    public double getAmount() {
        return amount;
    }

    public String getMonth() {
        return month;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getCtime() {
        return ctime;
    }
}
