/*
 * Response fields common to every model, filled from JSON; only getters exist.
 */
package com.calbevik.common.model;

/**
 * 接口返回的公共部分：code 为 200 时成功，msg 是提示信息
 */
public class PublicData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
