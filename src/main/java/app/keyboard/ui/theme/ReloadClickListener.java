/*
 * Handles a click by calling onClose on the captured ThemeCategoryActivity; the clicked view is
 * not consulted.
 */
package app.keyboard.ui.theme;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final ThemeCategoryActivity activity;

    ReloadClickListener(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onClose();
    }
}
