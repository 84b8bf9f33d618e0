/*
 * Notified with a setting key and its new on or off state.
 */
package com.android.inputmethod.common.listener;

public interface SettingToggleListener {
    void onToggle(String key, boolean enabled);
}
