/*
 * Order request fields, written only through setters; any field left unset stays null.
 */
package com.calbevik.common.ro;

/**
 * 下单的请求体
 */
public class PayRo {
    private String productId;
    private String packageName;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
