package com.syvavex.app.model;

/**
 * One member of a shared bill book: permission 1 admin, 2 may edit, 3 read only; in_amount and
 * pay_amount are the member's income and outlay of the month. check is a local selection flag.
 */
public class BookMermbers {

    private String uid;
    private String nickname;
    private String headimg;
    private int permission;
    private String in_amount;
    private String pay_amount;
    private transient boolean check;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public int getPermission() {
        return permission;
    }

    public void setPermission(int permission) {
        this.permission = permission;
    }

    public String getIn_amount() {
        return in_amount;
    }

    public void setIn_amount(String in_amount) {
        this.in_amount = in_amount;
    }

    public String getPay_amount() {
        return pay_amount;
    }

    public void setPay_amount(String pay_amount) {
        this.pay_amount = pay_amount;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
