/*
 * Text watcher that shows MineActivity's clearButton while searchInput holds text and hides it
 * when the field is empty.
 */
package app.keyboard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class MineSearchTextWatcher implements TextWatcher {
    final MineActivity activity;

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads searchInput rather than the editable passed in; GONE takes the button out of
        // layout, so neighbouring views reclaim its space.
        if (activity.searchInput.getText().toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    MineSearchTextWatcher(MineActivity activity) {
        this.activity = activity;
    }

}
