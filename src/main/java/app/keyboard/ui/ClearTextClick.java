/*
 * Click listener that empties the activity's searchEditText; a null text leaves the field empty.
 */
package app.keyboard.ui;

import android.view.View;

final class ClearTextClick implements View.OnClickListener {
    final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        activity.searchEditText.setText(null);
    }

    ClearTextClick(MainActivityTwo activity) {
        this.activity = activity;
    }

}
