/*
 * Shows the search button only while the activity's search field holds text, checking after every
 * edit; the two other TextWatcher callbacks are left empty.
 */
package app.keyboard.ui.sticker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final StickerCategoryActivity activity;
    SearchTextWatcher(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field itself is read rather than the Editable passed in; e.g. clearing the field
        // gives length 0, which hides the button, and typing one character shows it.
        if (this.activity.searchEdit.getText().toString().length() <= 0) {
            this.activity.searchButton.setVisibility(View.GONE);
        } else {
            this.activity.searchButton.setVisibility(View.VISIBLE);
        }
    }
}
