/*
 * Plain holder for check-in figures: a nickname, three money amounts as doubles (total_amount,
 * cash, red_amount) and three counts as ints (clock_day, bill_day, bill_num). The field names
 * already match snake_case keys, so a name-based mapper such as Gson can fill it without
 * annotations.
 */
package com.syvavex.app.model;

public class CheckInMsg {
    private String nickname;
    private double total_amount,cash,red_amount;
    private int clock_day,bill_day,bill_num;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    public int getClock_day() {
        return clock_day;
    }

    public void setClock_day(int clock_day) {
        this.clock_day = clock_day;
    }

    public int getBill_day() {
        return bill_day;
    }

    public void setBill_day(int bill_day) {
        this.bill_day = bill_day;
    }

    public int getBill_num() {
        return bill_num;
    }

    public void setBill_num(int bill_num) {
        this.bill_num = bill_num;
    }

    public double getRed_amount() {
        return red_amount;
    }

    public void setRed_amount(double red_amount) {
        this.red_amount = red_amount;
    }

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }
}
