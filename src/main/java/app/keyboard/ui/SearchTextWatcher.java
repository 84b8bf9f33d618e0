package app.keyboard.ui;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final MainActivityTwo activity;

    @Override
    public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // searchIcon is VISIBLE while the field holds text and GONE when it is empty; only
        // afterTextChanged reacts.
        if (activity.searchEditText.getText().toString().length() > 0) {
            activity.searchIcon.setVisibility(0);
        } else {
            activity.searchIcon.setVisibility(8);
        }
    }

    @Override
    public final void onTextChanged(CharSequence text, int start, int before, int count) {
    }

    SearchTextWatcher(MainActivityTwo activity) {
        this.activity = activity;
    }

}
