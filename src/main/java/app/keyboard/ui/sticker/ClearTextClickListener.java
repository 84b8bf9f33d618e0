/*
 * Clears the activity's search field when clicked, by setting its text to null, which a text view
 * shows as empty.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class ClearTextClickListener implements View.OnClickListener {
    final StickerCategoryActivity activity;
    ClearTextClickListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.searchEdit.setText(null);
    }
}
