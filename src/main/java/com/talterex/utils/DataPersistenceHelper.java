package com.talterex.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

/**
 * Keeps objects as JSON in SharedPreferences, one entry per key. A String is stored as it is, so
 * set(key, "") blanks the entry and getObject then gives null.
 */
public class DataPersistenceHelper {
    private static final String FILE_NAME = "data_persistence";

    private DataPersistenceHelper() {
    }

    private static SharedPreferences preferences() {
        return ContextHelper.getContext().getApplicationContext()
                .getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void set(String key, Object value) {
        String text = value instanceof String ? (String) value : JSON.toJSONString(value);
        preferences().edit().putString(key, text).apply();
    }

    /**
     * Null when nothing, or only a blank, is stored under the key, or when the stored text does
     * not parse as cls.
     */
    public static <T> T getObject(String key, Class<T> cls) {
        String text = preferences().getString(key, null);
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            return JSON.parseObject(text, cls);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
