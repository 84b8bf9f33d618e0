/*
 * Receives the loaded dictionary details for one language item, copies the size and word count
 * into that item, and redraws the list.
 */
package keyboard.ui.setting.language;

import com.android.inputmethod.common.utils.DictionaryInfoLoader;

final class DictionaryInfoCallback implements DictionaryInfoLoader.Callback {
    final LanguageManageActivity activity;
    final LanguageManageActivity.LanguageItem holder;

    @Override
    public final void onLoaded(final DictionaryInfoLoader.Info result) {
        // A null result, or an adapter not yet created, leaves the item's previous size and count
        // in place.
        if (result != null && activity.adapter != null) {
            holder.dictSize = result.dictSize;
            holder.wordCount = result.wordCount;

            activity.adapter.notifyDataSetChanged();
        }
    }

    DictionaryInfoCallback(final LanguageManageActivity activity, final LanguageManageActivity.LanguageItem holder) {
        this.activity = activity;
        this.holder = holder;
    }
}
