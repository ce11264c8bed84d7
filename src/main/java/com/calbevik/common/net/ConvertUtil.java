/*
 * Unwraps a parsed reply that callers hold as a plain Object into its payload, reading code and
 * msg through PublicData.
 */
package com.calbevik.common.net;

import android.content.Context;

import com.calbevik.common.model.BaseModel;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.util.ToastUtil;

/**
 * 取出返回里的 data：code 为 200 时返回 data，否则提示 msg 并返回 null
 */
public class ConvertUtil<T> {

    public ConvertUtil(Context context) {
    }

    @SuppressWarnings("unchecked")
    public T convert(Object response) {
        // A response that is not a PublicData throws ClassCastException here.
        PublicData data = (PublicData) response;
        if (data == null) {
            return null;
        }
        if (data.getCode() == 200) {
            // On code 200, a PublicData that is not a BaseModel also yields null, and no toast is
            // shown.
            return data instanceof BaseModel ? (T) ((BaseModel<?>) data).getData() : null;
        }
        ToastUtil.showShortToast(data.getMsg());
        return null;
    }
}
