/*
 * Pairs a LifeBookYearBillInfo summary with a list of LifeBookYearBillItem rows; both stay null
 * until their setters run.
 */
package com.syvavex.app.model;

import java.util.List;

public class LifeBookYearBill {
    private LifeBookYearBillInfo info;
    private List<LifeBookYearBillItem> list;

    public LifeBookYearBillInfo getInfo() {
        return info;
    }

    public void setInfo(LifeBookYearBillInfo info) {
        this.info = info;
    }

    public List<LifeBookYearBillItem> getList() {
        return list;
    }

    public void setList(List<LifeBookYearBillItem> list) {
        this.list = list;
    }
}
