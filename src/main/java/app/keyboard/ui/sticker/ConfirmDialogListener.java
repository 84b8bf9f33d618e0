/*
 * Stateless dialog button handler shared through INSTANCE, whose private constructor keeps it the
 * only object; any button press just calls LocalStickerFragment.doNothing.
 */
package app.keyboard.ui.sticker;

import android.content.DialogInterface;

final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    static final DialogInterface.OnClickListener INSTANCE = new ConfirmDialogListener();

    private ConfirmDialogListener() {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        LocalStickerFragment.doNothing();
    }
}
