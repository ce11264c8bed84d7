/*
 * QQ user profile holding five string fields with getters only. toString prints every field, which
 * makes the whole profile readable in a single line.
 */
package com.calbevik.common.model.qq;

/**
 * QQ 用户信息，字段名与 QQ 接口返回的一致
 */
public class QQData {
    private String nickname;
    private String figureurl;
    private String gender_type;
    private String province;
    private String city;

    public String getNickname() {
        return nickname;
    }

    public String getFigureurl() {
        return figureurl;
    }

    public String getGender_type() {
        return gender_type;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    @Override
    public String toString() {
        // Plain string concatenation is used, so a missing field prints as null instead of
        // throwing.
        return "QQData{nickname='" + nickname + "', figureurl='" + figureurl + "', gender_type='" + gender_type
                + "', province='" + province + "', city='" + city + "'}";
    }
}
