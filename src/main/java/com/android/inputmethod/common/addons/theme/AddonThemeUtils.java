package com.android.inputmethod.common.addons.theme;

/**
 * The keyboard's theme add-ons.
 */
public final class AddonThemeUtils {
    /** The built-in theme that the keyboard uses until the user picks one. */
    private static final String DEFAULT_THEME_ID = "default";

    private AddonThemeUtils() {
    }

    public static String getDefaultThemeId() {
        return DEFAULT_THEME_ID;
    }
}
