/*
 * WeChat payment parameters with the same names as PayReq's fields. They are read-only here and
 * filled from JSON.
 */
package com.calbevik.common.model.wxpay;

import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数，字段名与微信的 PayReq 一致
 */
public class WXPayData {
    private String appid;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * package is a Java keyword, so the field is named package1 and SerializedName maps the JSON
     * key "package" onto it.
     */
    @SerializedName("package")
    private String package1;
    private String timestamp;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getPackage1() {
        return package1;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
