/*
 * Wraps SharedPreferences files keyed by name. getInstance keeps one wrapper per name in a static
 * map and reuses it; each typed put writes through apply, and each get falls back to a default.
 * saveObject and getObject extend this to Java-serializable objects by storing them as Base64 text
 * under a string key, either in the current file or in a file named by filename.
 */
package com.welnefen.wdappteach.utils;

import android.content.SharedPreferences;
import android.util.Base64;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;

import com.blankj.utilcode.util.Utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

public final class SPUtils1 {

    private static final String DEFAULT_SP_NAME = "renHeCrm";
    /**
     * Filled lazily by getInstance. Entries are never removed, so each name maps to a single
     * wrapper for the life of the process.
     */
    private static SimpleArrayMap<String, SPUtils1> SP_UTILS_MAP = new SimpleArrayMap();
    private SharedPreferences sp;


    /**
     * Used as a marker value for filename: passing it means use this instance's own file rather
     * than a file of that name.
     */
    private static final String DATA_CACHE = "data_cache_";


    /**
     * Uses the same name as DEFAULT_SP_NAME.
     */
    public static SPUtils1 getInstance() {
        return getInstance("renHeCrm");
    }

    public static SPUtils1 getInstance(String spName) {
        // A null or whitespace-only name falls back to the file spUtils.
        if (isSpace(spName)) {
            spName = "spUtils";
        }

        SPUtils1 spUtils = (SPUtils1)SP_UTILS_MAP.get(spName);
        if (spUtils == null) {
            spUtils = new SPUtils1(spName);
            SP_UTILS_MAP.put(spName, spUtils);
        }
        return spUtils;
    }

    private SPUtils1(String spName) {
        // Mode 0 is Context.MODE_PRIVATE.
        this.sp = Utils.getApp().getSharedPreferences(spName, 0);
    }

    public void put(@Nullable String key, @Nullable String value) {
        // apply updates memory at once and writes to disk in the background, so a following get on
        // this instance already sees the value.
        this.sp.edit().putString(key, value).apply();
    }

    @NonNull
    public String getString(@Nullable String key) {
        return getString(key, "");
    }

    @NonNull
    public String getString(@Nullable String key, @NonNull String defaultValue) {
        return this.sp.getString(key, defaultValue);
    }

    public void put(@Nullable final String key, final int value) {
        this.sp.edit().putInt(key, value).apply();
    }

    public int getInt(@Nullable String key) {
        // Missing int, long and float keys default to -1. Missing booleans default to false,
        // strings to an empty string, and string sets to an empty set.
        return getInt(key, -1);
    }

    public int getInt(@Nullable String key, int defaultValue) {
        return this.sp.getInt(key, defaultValue);
    }

    public void put(@Nullable final String key, final long value) {
        this.sp.edit().putLong(key, value).apply();
    }

    public long getLong(@Nullable String key) {
        return getLong(key, -1L);
    }

    public long getLong(@Nullable String key, long defaultValue) {
        return this.sp.getLong(key, defaultValue);
    }

    public void put(@Nullable final String key, final float value) {
        this.sp.edit().putFloat(key, value).apply();
    }

    public float getFloat(@Nullable String key) {
        return getFloat(key, -1.0f);
    }

    public float getFloat(@Nullable String key, float defaultValue) {
        return this.sp.getFloat(key, defaultValue);
    }

    public void put(@Nullable final String key, final boolean value) {
        this.sp.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(@Nullable String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(@Nullable String key, boolean defaultValue) {
        return this.sp.getBoolean(key, defaultValue);
    }

    public void put(@Nullable final String key, @Nullable final Set<String> values) {
        this.sp.edit().putStringSet(key, values).apply();
    }

    @NonNull
    public Set<String> getStringSet(@Nullable String key) {
        return getStringSet(key, Collections.<String>emptySet());
    }

    @NonNull
    public Set<String> getStringSet(@Nullable String key, @NonNull Set<String> defaultValue) {
        return this.sp.getStringSet(key, defaultValue);
    }

    @NonNull
    public Map<String, ?> getAll() {
        return this.sp.getAll();
    }

    public boolean contains(@Nullable String key) {
        return this.sp.contains(key);
    }

    public void remove(@Nullable String key) {
        this.sp.edit().remove(key).apply();
    }

    public void clear() {
        this.sp.edit().clear().apply();
    }

    private static boolean isSpace(String s) {
        if (s == null) {
            return true;
        }
        for (int i = 0, len = s.length(); i < len; ++i) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        return true;
    }




    /**
     * 需要 实现Serializable 接口
     * @param key
     * @param obj
     */
    public void saveObject(String key, Object obj) {
        saveObject(key, obj, DATA_CACHE);
    }

    /**
     * 需要 实现Serializable 接口
     * @param key
     * @param obj
     */
    public void saveObject(String key, Object obj, String filename) {
        // Example: saveObject("user", u) serializes u, Base64-encodes the bytes and stores the
        // text under user in this instance's file. saveObject("user", u, "cache") stores it in the
        // file named cache instead.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(baos);
            objectOutputStream.writeObject(obj);
            String objectVal = new String(Base64.encode(baos.toByteArray(), Base64.DEFAULT));
            (DATA_CACHE.equals(filename) ? this : getInstance(filename)).put(key, objectVal);
            objectOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }



    /**
     * 需要 实现Serializable 接口
     * @param key
     */
    public Object getObject(String key) {
        return getObject(key, DATA_CACHE);
    }

    /**
     * 需要 实现Serializable 接口
     * @param key
     */
    public Object getObject(String key, String filename) {
        String objectvalue = (DATA_CACHE.equals(filename) ? this : getInstance(filename)).getString(key, "");
        // A missing key, or one stored as an empty string, yields null without any decoding.
        if (objectvalue.equals("")) {
            return null;
        }
        byte[] buffer = Base64.decode(objectvalue.getBytes(), Base64.DEFAULT);
        ByteArrayInputStream bais = new ByteArrayInputStream(buffer);
        ObjectInputStream ois = null;
        Object o = null;
        try {
            ois = new ObjectInputStream(bais);
            o = ois.readObject();
            ois.close();

        } catch (IOException | ClassNotFoundException e) {
            e.printStackTrace();
        }finally {
            try {
                bais.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return o;
    }

}
