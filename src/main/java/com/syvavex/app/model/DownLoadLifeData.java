/*
 * Carries one downloaded batch of life-book data: a list of SynBillModel bills and a list of
 * TableBudget budget rows. Either list may be null until it is set.
 */
package com.syvavex.app.model;

import com.syvavex.app.db.model.TableBudget;

import java.util.List;

public class DownLoadLifeData {

    private List<SynBillModel> bill;
    private List<TableBudget> budget;

    public List<SynBillModel> getBill() {
        return bill;
    }

    public void setBill(List<SynBillModel> bill) {
        this.bill = bill;
    }

    public List<TableBudget> getBudget() {
        return budget;
    }

    public void setBudget(List<TableBudget> budget) {
        this.budget = budget;
    }
}
