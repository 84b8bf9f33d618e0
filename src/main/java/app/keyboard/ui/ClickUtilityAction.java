/*
 * Click listener that calls the static DensityUtils.openRatePage on every click; the stored
 * activity and the clicked view are not used.
 */
package app.keyboard.ui;

import android.view.View;

final class ClickUtilityAction implements View.OnClickListener {
    final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        com.android.inputmethod.common.utils.DensityUtils.openRatePage();
    }

    ClickUtilityAction(MainActivityTwo activity) {
        this.activity = activity;
    }

}
