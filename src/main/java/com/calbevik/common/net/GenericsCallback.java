/*
 * Pairs response parsing with two result callbacks for HttpBuiler.execute, which calls
 * parseNetworkResponse on its network thread and then posts either onResponse or onError.
 */
package com.calbevik.common.net;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 网络请求的回调：返回的 body 经 serializator 转成 T（T 取自匿名子类的泛型参数），
 * 请求失败、返回码不是 2xx 或解析出错时都走 onError。两个回调都在主线程执行。
 */
public abstract class GenericsCallback<T> {
    private final JsonGenericsSerializator mGenericsSerializator;

    public GenericsCallback(JsonGenericsSerializator serializator) {
        mGenericsSerializator = serializator;
    }

    @SuppressWarnings("unchecked")
    public T parseNetworkResponse(Response response) throws IOException {
        if (!response.isSuccessful()) {
            throw new IOException("request failed, code: " + response.code());
        }
        // T is read from the direct superclass's type argument, so only a direct subclass that
        // names a concrete class works, as in an anonymous new
        // GenericsCallback<UserVipModel>(...){...}; otherwise the cast fails, and execute reports
        // that through onError.
        Class<T> entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        return mGenericsSerializator.transform(response.body().string(), entityClass);
    }

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
