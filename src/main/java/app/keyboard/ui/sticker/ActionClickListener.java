/*
 * Any click on the attached view is forwarded to StickerCategoryActivity.onClose, whichever view
 * it was.
 */
package app.keyboard.ui.sticker;

import android.view.View;

final class ActionClickListener implements View.OnClickListener {
    final StickerCategoryActivity activity;
    ActionClickListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.onClose();
    }
}
