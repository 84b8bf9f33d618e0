/*
 * Handles a click by calling the static DensityUtils.openRatePage, whichever view was clicked.
 */
package app.keyboard.ui.theme;

import android.view.View;

import com.android.inputmethod.common.utils.DensityUtils;

final class UtilClickListener implements View.OnClickListener {
    final ThemeCategoryActivity activity;

    UtilClickListener(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        DensityUtils.openRatePage();
    }
}
