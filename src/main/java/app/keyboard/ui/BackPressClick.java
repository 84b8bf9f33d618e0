/*
 * Click listener that forwards every click to the activity's onBackPressed, so the view acts like
 * the back key.
 */
package app.keyboard.ui;

import android.view.View;

final class BackPressClick implements View.OnClickListener {
    final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }

    BackPressClick(MainActivityTwo activity) {
        this.activity = activity;
    }

}
