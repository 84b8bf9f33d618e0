/*
 * Click listener that hands the owning MainActivityTwo to FileImportUtils.start on every click;
 * the clicked view is ignored.
 */
package app.keyboard.ui;

import android.view.View;

final class ActivityUtilClick implements View.OnClickListener {
    private final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        com.android.inputmethod.common.utils.FileImportUtils.start(this.activity);
    }

    ActivityUtilClick(MainActivityTwo activity) {
        this.activity = activity;
    }
}
