package com.android.inputmethod.latin.utils;

import android.content.res.Resources;

import b.keyboard.R;

import com.android.inputmethod.latin.settings.SettingsValues;

/**
 * The keyboard's size: as wide as the display, and its default height scaled by the user's
 * height setting.
 */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    public static int getDefaultKeyboardWidth(Resources res) {
        return res.getDisplayMetrics().widthPixels;
    }

    public static int getDefaultKeyboardHeight(Resources res) {
        return res.getDimensionPixelSize(R.dimen.config_default_keyboard_height);
    }

    public static int getKeyboardHeight(Resources res, SettingsValues settingsValues) {
        return (int) (getDefaultKeyboardHeight(res) * settingsValues.mKeyboardHeightScale);
    }
}
