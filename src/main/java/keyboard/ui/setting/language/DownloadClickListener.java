/*
 * Installs a language. It starts the dictionary download, moves the item from the available list
 * to the installed list, enables it, stores both flags as true and refreshes the adapter.
 */
package keyboard.ui.setting.language;

import android.view.View;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;

final class DownloadClickListener implements View.OnClickListener {
    final LanguageManageActivity.LanguageAdapter adapter;
    final LanguageManageActivity.LanguageItem item;

    @Override
    public final void onClick(final View v) {
        // The lists and preferences change right away, without waiting for the download to finish.
        DictionaryInfoUtils.startDownloadDictionary(item.languageKey);
        adapter.activity.availableItems.remove(item);
        adapter.activity.installedItems.add(item);
        adapter.activity.enabledLanguages.add(item.languageKey);

        AppPreferences.setLanguageInstalled(item.languageKey, true);
        AppPreferences.setLanguageEnabled(item.languageKey, true);

        adapter.notifyDataSetChanged();
    }

    DownloadClickListener(final LanguageManageActivity.LanguageAdapter adapter, final LanguageManageActivity.LanguageItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
