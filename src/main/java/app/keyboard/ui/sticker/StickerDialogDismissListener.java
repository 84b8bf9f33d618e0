/*
 * Dismisses the sticker dialog on any click of the view this listener is set on.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerDialogDismissListener implements View.OnClickListener {
    private final StickerDialog dialog;

    StickerDialogDismissListener(StickerDialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
