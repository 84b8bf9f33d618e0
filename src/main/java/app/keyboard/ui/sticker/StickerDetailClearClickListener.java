/*
 * Empties the detail activity's search input; setText(null) leaves the field holding empty text.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class StickerDetailClearClickListener implements View.OnClickListener {
    final StickerDetailActivity activity;

    StickerDetailClearClickListener(StickerDetailActivity a) {
        activity = a;
    }

    @Override
    public final void onClick(View v) {
        activity.searchInput.setText(null);
    }
}
