/*
 * Generic response wrapper that adds a data payload of type T to the code and message in
 * PublicData.
 */
package com.calbevik.common.model;

/**
 * 带数据的返回：{code, msg, data}
 */
public class BaseModel<T> extends PublicData {
    private T data;

    public T getData() {
        return data;
    }
}
