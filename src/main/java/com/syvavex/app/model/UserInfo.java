package com.syvavex.app.model;

/**
 * The signed-in user as the server returns it from login, register, registerWx and setMobile.
 * uid is a decimal number sent as a string; token identifies the session. notPwd is 1 while the
 * account has no password yet. An account without a mobile (a new WeChat account) is not bound.
 */
public class UserInfo {
    private String uid;
    private String token;
    private String mobile;
    private String headimg;
    private String nickname;
    private int notPwd;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getHeadimg() {
        return headimg;
    }

    public void setHeadimg(String headimg) {
        this.headimg = headimg;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getNotPwd() {
        return notPwd;
    }

    public void setNotPwd(int notPwd) {
        this.notPwd = notPwd;
    }

    public boolean isSetPwd() {
        return notPwd == 0;
    }

    public boolean isNotBindMobile() {
        return mobile == null || mobile.isEmpty();
    }
}
