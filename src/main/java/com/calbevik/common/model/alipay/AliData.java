package com.calbevik.common.model.alipay;

/**
 * body 是交给支付宝 PayTask 的订单信息
 */
public class AliData {
    /**
     * Passed to PayTask as it is.
     */
    private String body;

    public String getBody() {
        return body;
    }
}
