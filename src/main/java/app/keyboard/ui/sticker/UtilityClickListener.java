/*
 * On any click calls DensityUtils.openRatePage, whichever view was tapped and whatever state the
 * activity is in.
 */
package app.keyboard.ui.sticker;

import android.view.View;

import com.android.inputmethod.common.utils.DensityUtils;

final class UtilityClickListener implements View.OnClickListener {
    final StickerCategoryActivity activity;
    UtilityClickListener(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DensityUtils.openRatePage();
    }
}
