/*
 * Wraps the default SharedPreferences in typed get and put overloads, all going through the one
 * sharedPreferences field. getInstance is synchronized and compares the cached store's context
 * with the current application context by reference, building a new store when they differ. Every
 * put and remove opens its own editor and calls apply, so readers see the change at once while the
 * disk write happens in the background.
 */
package com.android.inputmethod.common.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.inputmethod.common.AnyApplication;

/**
 * The app's settings store: the default SharedPreferences, which AppPreferences also reads
 * directly. A new application context (a new process, or each test's) gets its own store.
 */
public final class PreferenceStore {
    /**
     * Replaced, never reset, whenever the application context changes; read and written only
     * inside the synchronized getInstance.
     */
    private static PreferenceStore instance;
    private final Context context;
    public final SharedPreferences sharedPreferences;

    private PreferenceStore(Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null || instance.context != AnyApplication.getContext()) {
            instance = new PreferenceStore(AnyApplication.getContext());
        }
        return instance;
    }

    /**
     * As with SharedPreferences, a key stored under another type throws ClassCastException instead
     * of returning the default; an absent key gives the default.
     */
    public String get(String key, String defaultValue) {
        return sharedPreferences.getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return sharedPreferences.getBoolean(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return sharedPreferences.getInt(key, defaultValue);
    }

    public long get(String key, long defaultValue) {
        return sharedPreferences.getLong(key, defaultValue);
    }

    public float get(String key, float defaultValue) {
        return sharedPreferences.getFloat(key, defaultValue);
    }

    public void put(String key, String value) {
        sharedPreferences.edit().putString(key, value).apply();
    }

    public void put(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public void put(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void put(String key, long value) {
        sharedPreferences.edit().putLong(key, value).apply();
    }

    public void put(String key, float value) {
        sharedPreferences.edit().putFloat(key, value).apply();
    }

    public void remove(String key) {
        sharedPreferences.edit().remove(key).apply();
    }
}
