package com.common.rhcommon.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store (one SharedPreferences file): login data, flags and counters.
 */
public class SPUtils {
    private static final String FILE_NAME = "rh_common_sp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, Boolean, Integer, Long or Float under its type; anything else as its text.
     */
    public static void save(Context context, String key, Object value) {
        save(context, key, value, false);
    }

    /**
     * As save(context, key, value); with commit true the value is written before this returns.
     */
    public static void save(Context context, String key, Object value, boolean commit) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            editor.putString(key, value == null ? null : value.toString());
        }
        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    /**
     * Reads the value of defaultValue's type; defaultValue when the key is unset.
     */
    public static Object get(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }

    /**
     * "" when the key is unset.
     */
    public static String getString(Context context, String key) {
        String value = sp(context).getString(key, "");
        return value == null ? "" : value;
    }

    public static boolean getBoolean(Context context, String key) {
        return sp(context).getBoolean(key, false);
    }

    public static int getInt(Context context, String key) {
        return sp(context).getInt(key, 0);
    }

    public static long getLong(Context context, String key) {
        return sp(context).getLong(key, 0L);
    }
}
