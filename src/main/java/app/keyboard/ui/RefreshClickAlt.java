/*
 * Click listener that calls the activity's onClose on every click, ignoring which view was
 * clicked.
 */
package app.keyboard.ui;

import android.view.View;

final class RefreshClickAlt implements View.OnClickListener {
    final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        activity.onClose();
    }

    RefreshClickAlt(MainActivityTwo activity) {
        this.activity = activity;
    }

}
