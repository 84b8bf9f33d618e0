/*
 * Toggles whether a language is enabled, updating the activity's enabled set and the stored
 * preference together, then redraws the list.
 */
package keyboard.ui.setting.language;

import android.view.View;

import com.android.inputmethod.common.utils.AppPreferences;

final class ToggleEnableClickListener implements View.OnClickListener {
    final LanguageManageActivity.LanguageAdapter adapter;
    final LanguageManageActivity.LanguageItem item;

    @Override
    public final void onClick(final View v) {
        // Example: with only en enabled, a click on en falls into the else branch and the size
        // check leaves it enabled, so the click only redraws.
        if (!adapter.activity.enabledLanguages.contains(item.languageKey)) {
            adapter.activity.enabledLanguages.add(item.languageKey);
            AppPreferences.setLanguageEnabled(item.languageKey, true);
        } else {
            // At least one language must stay enabled
            if (adapter.activity.enabledLanguages.size() != 1) {
                adapter.activity.enabledLanguages.remove(item.languageKey);
                AppPreferences.setLanguageEnabled(item.languageKey, false);
            }
        }
        adapter.notifyDataSetChanged();
    }

    ToggleEnableClickListener(final LanguageManageActivity.LanguageAdapter adapter, final LanguageManageActivity.LanguageItem item) {
        this.adapter = adapter;
        this.item = item;
    }
}
