/*
 * Plain holder of the two payout accounts, each paired with its holder's name; getters and setters
 * only, with no checks that a name goes with its account.
 */
package com.syvavex.app.model;

/**
 * The user's payout accounts: an Alipay account and a WeChat account, each with the real name.
 */
public class ReciveMoneyAccount {
    /**
     * Either account may be null when the user has not set it.
     */
    private String alipay;
    private String alipay_name;
    private String weichat;
    private String weichat_name;

    public String getAlipay() {
        return alipay;
    }

    public void setAlipay(String alipay) {
        this.alipay = alipay;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public String getWeichat() {
        return weichat;
    }

    public void setWeichat(String weichat) {
        this.weichat = weichat;
    }

    public String getWeichat_name() {
        return weichat_name;
    }

    public void setWeichat_name(String weichat_name) {
        this.weichat_name = weichat_name;
    }
}
