package com.android.inputmethod.common.addons.theme;

/**
 * The theme the keyboard uses: its id and the package it was applied with (null for downloaded
 * and custom themes), the two values AddonThemeUtils.applyTheme takes.
 */
public final class ThemeInfo {
    public final String id;
    public final String path;

    public ThemeInfo(String id, String path) {
        this.id = id;
        this.path = path;
    }
}
