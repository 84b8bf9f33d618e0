/*
 * Puts a loaded ad view into the dialog's container, removing what it held first so only the
 * newest ad shows; a failed ad leaves the container as it was.
 */
package app.keyboard.ui.sticker;

import android.view.View;
import android.widget.LinearLayout;

import com.android.inputmethod.common.advertisement.AdCallback;

final class StickerDialogAdListener implements AdCallback {
    final StickerDialog dialog;

    final LinearLayout container;

    StickerDialogAdListener(StickerDialog d, LinearLayout c) {
        dialog = d;
        container = c;
    }

    @Override
    public final void onAdReady(View view) {
        container.removeAllViews();
        container.addView(view);
    }

    @Override
    public final void onAdFailed(String type) {
    }
}
