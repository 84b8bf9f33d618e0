/*
 * Notified with the SharedPreferences instance and the key of a setting that changed.
 */
package com.android.inputmethod.common.listener;

import android.content.SharedPreferences;

public interface SettingChangedListener {
    void onSettingChanged(SharedPreferences sharedPreferences, String key);
}
