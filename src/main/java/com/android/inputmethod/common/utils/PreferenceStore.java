package com.android.inputmethod.common.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.android.inputmethod.common.AnyApplication;

/**
 * The app's settings store: the default SharedPreferences, which AppPreferences also reads
 * directly.
 */
public final class PreferenceStore {
    private static PreferenceStore instance;
    public final SharedPreferences sharedPreferences;

    private PreferenceStore(SharedPreferences preferences) {
        this.sharedPreferences = preferences;
    }

    public static synchronized PreferenceStore getInstance() {
        if (instance == null) {
            instance = new PreferenceStore(PreferenceManager.getDefaultSharedPreferences(AnyApplication.getContext()));
        }
        return instance;
    }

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
