/*
 * Keeps the clear button in step with the search input. After each edit the button is shown while
 * the input holds any text and hidden otherwise. The before and on change callbacks do nothing.
 */
package app.keyboard.ui.sticker;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class StickerDetailSearchWatcher implements TextWatcher {
    final StickerDetailActivity activity;

    StickerDetailSearchWatcher(StickerDetailActivity a) {
        activity = a;
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start,
        int before, int count) {
    }

    @Override
    public final void onTextChanged(CharSequence charSequence, int start,
        int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Reads the activity's field, not the editable argument; GONE rather than INVISIBLE also
        // frees the button's space while the input is empty.
        if (activity.searchInput.getText().toString().length() > 0) {
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearButton.setVisibility(View.GONE);
        }
    }
}
