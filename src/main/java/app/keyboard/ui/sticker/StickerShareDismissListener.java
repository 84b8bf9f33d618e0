/*
 * Dismisses the share dialog on any click of the view this listener is set on.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerShareDismissListener implements View.OnClickListener {
    private final StickerShareDialog dialog;

    StickerShareDismissListener(StickerShareDialog d) {
        dialog = d;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
