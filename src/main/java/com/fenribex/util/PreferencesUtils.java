/*
 * Wraps the context's default SharedPreferences in static one-value getters and setters, so
 * callers never handle an editor. Each put opens an editor, sets one key and applies it. Each get
 * returns the passed default when the key is absent.
 */
package com.fenribex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.Date;

/**
 * Reads and writes single values in the app's default shared preferences.
 */
public class PreferencesUtils {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static boolean getBoolean(Context context, String key, boolean defValue) {
        // Like every getter here, this throws ClassCastException if the key holds a value of
        // another type, instead of returning the default.
        return prefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get that follows already sees the new value.
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static int getInt(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static String getString(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    /**
     * A date is kept as its time in milliseconds.
     */
    public static Date getDate(Context context, String key, Date defValue) {
        // contains is checked first, so a stored 0 still reads as the epoch and only an absent key
        // gives defValue; a stored 1500 becomes a Date 1.5 seconds after the epoch.
        return prefs(context).contains(key) ? new Date(prefs(context).getLong(key, 0)) : defValue;
    }
}
