/*
 * Reads and writes int and string values in one private preferences file named by NAME. The file
 * is opened through the application context on every call.
 */
package com.common.lib.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Values in the app's default preferences file.
 */
public final class SharedPreferencesUtil {
    private static final String NAME = "common_lib_prefs";

    private SharedPreferencesUtil() {
    }

    private static SharedPreferences sp(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static int getInt(Context context, String key, int defValue) {
        return sp(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after sees the new value.
        sp(context).edit().putInt(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return sp(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }
}
