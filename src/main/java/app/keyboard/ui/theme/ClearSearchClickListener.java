/*
 * Handles a click by clearing the ThemeCategoryActivity search field; setting null text leaves an
 * EditText empty.
 */
package app.keyboard.ui.theme;

import android.view.View;

final class ClearSearchClickListener implements View.OnClickListener {
    final ThemeCategoryActivity activity;

    ClearSearchClickListener(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.searchEditText.setText(null);
    }
}
