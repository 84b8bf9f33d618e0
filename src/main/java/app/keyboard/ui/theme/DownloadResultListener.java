/*
 * Reacts to a SettingToggleListener result for one theme of a ThemeCategoryFragment. If enabled,
 * the fragment applies the captured theme; otherwise it starts downloading that theme for the
 * captured view. The key argument is not consulted.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.SettingToggleListener;

final class DownloadResultListener implements SettingToggleListener {
    private final ThemeCategoryFragment fragment;
    private final ThemeModel theme;
    private final View view;

    DownloadResultListener(ThemeCategoryFragment fragment, ThemeModel theme, View view) {
        this.fragment = fragment;
        this.theme = theme;
        this.view = view;
    }

    @Override
    public final void onToggle(String key, boolean enabled) {
        if(enabled) {
            fragment.applyTheme(theme);
        } else {
            fragment.startDownload(theme, view);
        }
    }
}
