package com.android.inputmethod.latin.settings;

import android.content.SharedPreferences;
import android.content.res.Resources;

/**
 * The keyboard's settings as read at one time; Settings makes a new one when a setting changes.
 */
public final class SettingsValues {
    public final float mKeypressSoundVolume;
    public final float mKeyboardHeightScale;

    public SettingsValues(SharedPreferences prefs, Resources res) {
        mKeypressSoundVolume = Settings.readKeypressSoundVolume(prefs, res);
        mKeyboardHeightScale = Settings.readKeyboardHeight(prefs, 1.0f);
    }
}
