/*
 * Product-list request fields, written only through setters; any field left unset stays null.
 */
package com.calbevik.common.ro;

/**
 * 会员商品列表的请求体
 */
public class VipRo {
    private String packageName;
    private String channel;

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
