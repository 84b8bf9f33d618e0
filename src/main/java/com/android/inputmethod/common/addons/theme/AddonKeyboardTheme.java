package com.android.inputmethod.common.addons.theme;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.PreferenceStore;

/**
 * The keyboard's current theme. It starts from the stored theme id and package, and
 * AddonThemeUtils.applyTheme replaces it.
 */
public final class AddonKeyboardTheme {
    private static AddonKeyboardTheme instance;
    public ThemeInfo themeInfo;

    public static synchronized AddonKeyboardTheme getInstance() {
        if (instance == null) {
            instance = new AddonKeyboardTheme();
            instance.themeInfo = new ThemeInfo(AppPreferences.getViviKeyboardThemeId(),
                    PreferenceStore.getInstance().get("vivi_keyboard_theme_enabled_pkg", null));
        }
        return instance;
    }
}
