package com.syvavex.app.model;

/**
 * Customer service contacts: a WeChat id and a QQ number.
 */
public class ServerLink {

    private String wx;
    private String qq;

    public String getWx() {
        return wx;
    }

    public void setWx(String wx) {
        this.wx = wx;
    }

    public String getQq() {
        return qq;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
