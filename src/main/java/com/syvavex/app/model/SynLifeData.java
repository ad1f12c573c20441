/*
 * Bundles bill, budget and tag lists into one object. The no-argument constructor leaves all three
 * null.
 */
package com.syvavex.app.model;

import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.db.model.TableBudget;
import com.syvavex.app.db.model.TableTag;

import java.util.List;

public class SynLifeData {

    private List<TableBill> bill;
    private List<TableBudget> budget;
    private List<TableTag> tag;

    public SynLifeData() {
    }

    /**
     * Sets only bill and budget. tag stays null unless setTag is called later.
     */
    public SynLifeData(List<TableBill> bill, List<TableBudget> budget) {
        this.bill = bill;
        this.budget = budget;
    }

    public List<TableBill> getBill() {
        return bill;
    }

    public void setBill(List<TableBill> bill) {
        this.bill = bill;
    }

    public List<TableBudget> getBudget() {
        return budget;
    }

    public void setBudget(List<TableBudget> budget) {
        this.budget = budget;
    }

    public List<TableTag> getTag() {
        return tag;
    }

    public void setTag(List<TableTag> tag) {
        this.tag = tag;
    }
}
