/*
 * Handles the ThemeDialog action button. It dismisses the dialog first, then tells the dialog's
 * callback that the theme is ready to apply.
 */
package app.keyboard.ui.theme;

import android.view.View;

final class DialogActionClickListener implements View.OnClickListener {
    final ThemeDialog dialog;

    DialogActionClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        dialog.callback.onThemeReady();
    }
}
