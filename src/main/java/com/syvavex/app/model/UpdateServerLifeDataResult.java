/*
 * Holds bill and budget lists. It has no tag list, unlike SynLifeData.
 */
package com.syvavex.app.model;

import com.syvavex.app.db.model.TableBill;
import com.syvavex.app.db.model.TableBudget;

import java.util.List;

public class UpdateServerLifeDataResult {

    private List<TableBill> bill;
    private List<TableBudget> budget;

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
}
