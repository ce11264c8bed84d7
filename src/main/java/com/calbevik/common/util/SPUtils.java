/*
 * Every call goes through getSp, which opens the same private file from the application instance,
 * so all callers share one key space. Writes use apply, which updates the in-memory values at once
 * and writes to disk later.
 */
package com.calbevik.common.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.calbevik.common.CApplication;

/**
 * SharedPreferences 存取：按值的类型保存，读取时按默认值的类型返回
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences getSp() {
        return CApplication.getInstance().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(String key, Object object) {
        SharedPreferences.Editor editor = getSp().edit();
        // Passing null deletes the key, so getParam then returns the default.
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            // Any other type is stored as its toString text; for example, a Double 1.5 is saved as
            // "1.5" and must be read back with a String default.
            editor.putString(key, object.toString());
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static <T> T getParam(String key, T defaultObject) {
        SharedPreferences sp = getSp();
        Object value;
        // The getter is chosen by the default's class; a key stored as another type makes
        // SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Boolean) {
            value = sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            value = sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            value = sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            value = sp.getFloat(key, (Float) defaultObject);
        } else {
            // A default of another class, such as a Double, fails this String cast; a null default
            // returns null when the key is missing.
            value = sp.getString(key, (String) defaultObject);
        }
        return (T) value;
    }

    public static void clearAll() {
        getSp().edit().clear().apply();
    }
}
