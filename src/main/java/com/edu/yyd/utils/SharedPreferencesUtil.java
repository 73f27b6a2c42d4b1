/*
 * Wraps the "yyd_settings" preferences file with plain string get and put. This file is separate
 * from the "yyd_cache" file used by ACacheUtil.
 */
package com.edu.yyd.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * String settings kept on the device; get returns null for a key never put. The framework keeps
 * one SharedPreferences per file, so each getInstance only wraps it.
 */
public class SharedPreferencesUtil {

    private final SharedPreferences preferences;

    private SharedPreferencesUtil(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("yyd_settings", Context.MODE_PRIVATE);
    }

    public static SharedPreferencesUtil getInstance(Context context) {
        return new SharedPreferencesUtil(context);
    }

    public String get(String key) {
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        // apply queues the disk write, but a get made right after put already returns the new
        // value.
        preferences.edit().putString(key, value).apply();
    }
}
