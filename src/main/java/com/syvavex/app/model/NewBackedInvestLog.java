/*
 * Row model for a list of returned investments whose adapter picks a layout from getItemType; the
 * remaining fields are plain getter and setter pairs holding the server's values as text.
 */
package com.syvavex.app.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One returned investment: type is the server category (1 p2p, 2 reimburse, 3 loan), name its
 * label ("p2p", "报销", "贷款"). A p2p row uses item type 0, every other row item type 1.
 */
public class NewBackedInvestLog implements MultiItemEntity {
    private int type;
    /**
     * A String here, so ids are passed on as received and not converted.
     */
    private String obj_id;
    private String name;
    private String amount;
    /**
     * Date text kept unparsed.
     */
    private String wtime;
    private String title;
    private String profit;

    @Override
    public int getItemType() {
        // Only the server type 1 maps to layout 0; 2, 3 and any other value, including an unset 0,
        // map to layout 1.
        return type == 1 ? 0 : 1;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getWtime() {
        return wtime;
    }

    public void setWtime(String wtime) {
        this.wtime = wtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getProfit() {
        return profit;
    }

    public void setProfit(String profit) {
        this.profit = profit;
    }
}
