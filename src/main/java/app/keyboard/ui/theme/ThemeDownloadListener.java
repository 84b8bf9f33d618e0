/*
 * Reacts to a toggle result for one theme of a ThemeFragment. If enabled, the fragment applies the
 * theme. Otherwise, if the theme has a download_url, it starts DownloadService for it and shows a
 * new ThemeDialog, which is stored in fragment.themeDialog.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.SettingToggleListener;
import com.android.inputmethod.common.service.DownloadService;

final class ThemeDownloadListener implements SettingToggleListener {
    private final ThemeFragment fragment;
    private final ThemeModel theme;
    private final View view;

    ThemeDownloadListener(ThemeFragment fragment, ThemeModel theme) {
        this.fragment = fragment;
        this.theme = theme;
        // view is always null in this class, so ThemeDialogCallback skips hiding anything on
        // dismissal.
        this.view = null;
    }

    @Override
    public final void onToggle(String key, boolean enabled) {
        if(enabled) {
            fragment.applyTheme(theme);
        }
        else {
            // If download_url is null, nothing happens: no download starts and no dialog appears.
            if(theme.download_url != null) {
                DownloadService.downloadTheme(fragment.getActivity(), theme);
                fragment.themeDialog = new ThemeDialog(fragment.getActivity(), theme, new ThemeDialogCallback(fragment, theme, view));
                fragment.themeDialog.show();
            }
        }
    }
}
