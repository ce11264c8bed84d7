/*
 * Holds login request fields through setters only, with no getters, so whatever serializes the
 * object reads the fields directly, and any field not set stays null.
 */
package com.calbevik.common.ro;

/**
 * 游客登录、QQ登录和微信登录的请求体
 */
public class QQLoginRo {
    /**
     * Boxed so that it can stay null when no user id is given, unlike a long, which would default
     * to 0.
     */
    private Long userId;
    private String avator;
    private String mjName;
    private String openId;
    private String channel;
    private String appId;
    private String city;
    private String province;
    private String nickName;
    private String sex;
    private String packageName;
    private String oaid;
    /**微信授权返回的 code*/
    private String code;

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setAvator(String avator) {
        this.avator = avator;
    }

    public void setMjName(String mjName) {
        this.mjName = mjName;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
