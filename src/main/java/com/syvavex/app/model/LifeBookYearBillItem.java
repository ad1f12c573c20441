/*
 * Holds one month's row of a yearly bill: the month number with its paid amount, gained amount and
 * balance as doubles. It is filled either through the four-argument constructor or through the
 * setters.
 */
package com.syvavex.app.model;

public class LifeBookYearBillItem {

    private int month;
    /**
     * 消费金额
     */
    private double pay_amount;
    /**
     * 获利金额
     */
    private double get_amount;
    /**
     * 结余
     */
    private double balance;
    public LifeBookYearBillItem (){

    }
    /**
     * Stores balance exactly as given; it is not computed here from the paid and gained amounts,
     * so the caller must keep the three values consistent.
     */
    public LifeBookYearBillItem(int month,double pay_amount,double get_amount,double balance){
        this.month = month;
        this.pay_amount = pay_amount;
        this.get_amount = get_amount;
        this.balance = balance;
    }
    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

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
