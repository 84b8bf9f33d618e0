package com.android.inputmethod.common.quicktext.emoji;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The emoji page's settings: the store they live in and the "tab start" setting, which names the
 * tab the emoji page opens on: "always_first" (the first add-on tab), "history" or "last_used"
 * (the add-on tab that was selected last).
 */
public final class QuickTextSettings {
    public final SharedPreferences preferences;
    public final String tabStartKey = "quick_text_tab_start";
    public final String defaultTabStart = "always_first";

    public QuickTextSettings(Context context) {
        this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }
}
