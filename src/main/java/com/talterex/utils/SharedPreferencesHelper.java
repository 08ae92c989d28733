/*
 * Wraps one private preferences file in static methods that share a single editor. Each method
 * picks the typed getter or setter from the runtime type of the value or default passed in. init
 * must run before any other method, because every method uses the static fields it sets.
 */
package com.talterex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Map;

public class SharedPreferencesHelper {
    public final static String FILE_NAME = "awfl_shared_data";
    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private SharedPreferencesHelper() {
    }

    public static void init(Context context) {
        sharedPreferences = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
    }

    /**
     * Values outside the five handled types are stored as their toString. Each write is applied
     * asynchronously through the shared editor.
     */
    public static void put(String key, Object object) {
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        synchronized (editor) {
            editor.apply();
        }
    }

    /**
     * The default's type picks the getter, so callers cast the result to that type, as in (long)
     * get(key, 0L). Any other default reads a string with null as the fallback.
     */
    public static Object get(String key, Object defaultObj) {
        if (defaultObj instanceof String) {
            return sharedPreferences.getString(key, (String) defaultObj);
        } else if (defaultObj instanceof Integer) {
            return sharedPreferences.getInt(key, (Integer) defaultObj);
        } else if (defaultObj instanceof Boolean) {
            return sharedPreferences.getBoolean(key, (Boolean) defaultObj);
        } else if (defaultObj instanceof Float) {
            return sharedPreferences.getFloat(key, (Float) defaultObj);
        } else if (defaultObj instanceof Long) {
            return sharedPreferences.getLong(key, (Long) defaultObj);
        } else {
            return sharedPreferences.getString(key, null);
        }
    }

    public static void remove(String key) {
        editor.remove(key);
        synchronized (editor) {
            editor.apply();
        }
    }

    public static void clear() {
        editor.clear();
        synchronized (editor) {
            editor.apply();
        }
    }

    public static boolean contains(String key) {
        return sharedPreferences.contains(key);
    }

    public static Map<String, ?> getAll() {
        return sharedPreferences.getAll();
    }
}
