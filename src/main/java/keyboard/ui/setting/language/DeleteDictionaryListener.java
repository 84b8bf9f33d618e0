/*
 * Uninstalls a language when the dialog button is clicked. It deletes the dictionary file, moves
 * the item from the installed list to the available list, removes it from the enabled set, stores
 * both flags as false and refreshes the adapter. DownloadClickListener does the reverse.
 */
package keyboard.ui.setting.language;

import android.content.DialogInterface;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;

final class DeleteDictionaryListener implements DialogInterface.OnClickListener {
    final LanguageManageActivity.LanguageAdapter adapter;
    final LanguageManageActivity.LanguageItem item;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The lists and preferences are updated whatever the result of the file deletion.
        DictionaryInfoUtils.getDictPath(item.languageKey).delete();

        adapter.activity.availableItems.add(item);
        adapter.activity.installedItems.remove(item);
        adapter.activity.enabledLanguages.remove(item.languageKey);

        AppPreferences.setLanguageInstalled(item.languageKey, false);
        AppPreferences.setLanguageEnabled(item.languageKey, false);

        adapter.notifyDataSetChanged();
    }

    DeleteDictionaryListener(final LanguageManageActivity.LanguageAdapter adapter, final LanguageManageActivity.LanguageItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
