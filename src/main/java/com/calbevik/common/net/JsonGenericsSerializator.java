/*
 * A single Gson instance is reused for every transform call on this serializer.
 */
package com.calbevik.common.net;

import com.google.gson.Gson;

/**
 * 用 Gson 把返回的 json 转成对应的实体类
 */
public class JsonGenericsSerializator {
    private final Gson mGson = new Gson();

    public <T> T transform(String response, Class<T> classOfT) {
        return mGson.fromJson(response, classOfT);
    }
}
