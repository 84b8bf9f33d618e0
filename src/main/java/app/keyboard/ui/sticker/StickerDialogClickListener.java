/*
 * A single shared dialog click listener that ignores which button was pressed and forwards every
 * click to StickerAddActivity.onDialogClick.
 */
package app.keyboard.ui.sticker;

import android.content.DialogInterface;

final class StickerDialogClickListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener instance = new StickerDialogClickListener();

    private StickerDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        StickerAddActivity.onDialogClick();
    }
}
