/*
 * Forwards a price string, together with a context, to the ad SDK's uploadPrice.
 */
package com.calbevik.common.ad.util;

import android.content.Context;

import com.anythink.core.api.ATSDK;

/**
 * 支付成功后把会员价格上报给广告平台
 */
public class UploadAdPriceUtil {
    public static void uploadPrice(Context context, String price) {
        ATSDK.uploadPrice(context, price);
    }
}
