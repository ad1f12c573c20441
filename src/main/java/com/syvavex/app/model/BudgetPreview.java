/*
 * Plain holder for budget, pay and balance amounts. balance is stored as set; nothing here
 * computes it from budget and pay.
 */
package com.syvavex.app.model;

public class BudgetPreview {
    private double budget;
    private double pay;
    private double balance;

    public void setBudget(double budget) {
        this.budget = budget;
    }

    public double getBudget() {
        return budget;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public double getPay() {
        return pay;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getBalance() {
        return balance;
    }
}
