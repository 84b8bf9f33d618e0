/*
 * Text watcher that shows the activity's searchIcon while searchEditText holds text and hides it
 * when the field is empty.
 */
package app.keyboard.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final MainActivityTwo activity;

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads searchEditText rather than the editable passed in; GONE takes the icon out of
        // layout, so neighbouring views reclaim its space.
        if (activity.searchEditText.getText().toString().length() > 0) {
            activity.searchIcon.setVisibility(View.VISIBLE);
        } else {
            activity.searchIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    SearchTextWatcher(MainActivityTwo activity) {
        this.activity = activity;
    }

}
