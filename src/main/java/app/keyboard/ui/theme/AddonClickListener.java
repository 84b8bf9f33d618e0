/*
 * Handles a click on one ThemeAddOn row of a LocalThemeAdapter by reporting that add-on and its
 * bound position to the adapter's themeSelectListener.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;

final class AddonClickListener implements View.OnClickListener {
    private final ThemeAddOn addon;
    private final LocalThemeAdapter adapter;
    private final int position;

    AddonClickListener(LocalThemeAdapter adapter, ThemeAddOn addon, int position) {
        this.adapter = adapter;
        this.addon = addon;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        // The listener is read at click time, so a listener set after binding still gets the
        // event; with none set, the click is ignored.
        if (adapter.themeSelectListener != null) {
            adapter.themeSelectListener.onThemeSelected(addon, position);
        }
    }
}
