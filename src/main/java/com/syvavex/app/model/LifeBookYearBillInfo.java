/*
 * Holds three summary doubles, pay_amount, get_amount and balance, each set on its own. Nothing
 * here computes balance from the other two, so they agree only as far as the caller sets them that
 * way.
 */
package com.syvavex.app.model;

public class LifeBookYearBillInfo {
    private double pay_amount;
    private double get_amount;
    private double balance;

    public double getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(double pay_amount) {
        this.pay_amount = pay_amount;
    }

    public double getGet_amount() {
        return get_amount;
    }

    public void setGet_amount(double get_amount) {
        this.get_amount = get_amount;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }
}
