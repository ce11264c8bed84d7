/*
 * User fields carried in login data, read through getters only. The id and number are boxed Long
 * values, so any of them can be null when the response leaves them out.
 */
package com.calbevik.common.model;

public class User {
    private Long userId;
    private String nickName;
    private String avator;
    private Long userNumber;
    private String loginChannel;

    public Long getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvator() {
        return avator;
    }

    public Long getUserNumber() {
        return userNumber;
    }

    public String getLoginChannel() {
        return loginChannel;
    }
}
