/*
 * Plain holder of the profile fields read from the reply, with getter and setter pairs and no
 * logic.
 */
package com.syvavex.app.model;

/**
 * WeChat's profile reply (sns/userinfo), not wrapped in ApiResult.
 */
public class WxUserInfo {
    private String openid;
    /**
     * Unlike openid, which is tied to one app, unionid is shared across apps of the same WeChat
     * account.
     */
    private String unionid;
    /**
     * Avatar URL as WeChat sends it, unchanged.
     */
    private String headimgurl;
    private String country;
    private String city;
    private String province;
    private String nickname;
    /**
     * An int, so it stays 0 when the reply omits it.
     */
    private int sex;

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }
}
