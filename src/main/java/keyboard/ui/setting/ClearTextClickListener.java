/*
 * Empties the search field when the clear button is tapped, and the text change then makes
 * ClearButtonWatcher hide the button again.
 */
package keyboard.ui.setting;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final SettingTweaksActivity activity;

    @Override
    public final void onClick (View v) {
        activity.searchField.setText(null);
    }

    ClearTextClickListener(final SettingTweaksActivity activity) {
        this.activity = activity;
    }
}
