/*
 * Routes popup menu choices on the sticker add screen to ImagePickUtils with the activity: item id
 * 1 picks an image from the gallery and id 2 picks one for upload.
 */
package app.keyboard.ui.sticker;

import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.android.inputmethod.common.utils.ImagePickUtils;

final class StickerMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final StickerAddActivity activity;

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        StickerAddActivity stickerAddActivity = this.activity;
        switch (menuItem.getItemId()) {
            case 1:
                ImagePickUtils.pickFromGallery(stickerAddActivity);
                break;
            case 2:
                ImagePickUtils.pickForUpload(stickerAddActivity);
                break;
        }
        // Returns false for every item, and unknown ids do nothing.
        return false;
    }

    StickerMenuListener(StickerAddActivity stickerAddActivity) {
        this.activity = stickerAddActivity;
    }
}
