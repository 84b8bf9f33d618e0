/*
 * Handles a click by dismissing the ThemeDialog without notifying its callback, unlike
 * DialogActionClickListener.
 */
package app.keyboard.ui.theme;

import android.view.View;

final class DialogDismissClickListener implements View.OnClickListener {
    final ThemeDialog dialog;

    DialogDismissClickListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
