package com.calbevik.common.myinterface;

/**
 * payType 0：微信 1：支付宝；resId 是该支付方式的图标
 */
public interface SelectPayTypeListener {
    /**
     * Called once a pay type is chosen, with its code, icon resource and name.
     */
    void selectPayListener(int payType, int resId, String name);
}
