/*
 * Click handler that sends the click to the activity's back-press handling, as the system back key
 * would.
 */
package app.keyboard.ui;

import android.view.View;

final class KeyboardBackClickListener implements View.OnClickListener {
    final KeyboardBaseActivity activity;

    KeyboardBackClickListener(KeyboardBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
