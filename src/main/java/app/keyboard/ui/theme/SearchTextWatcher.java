/*
 * Shows the ThemeCategoryActivity search button while the search field holds text and hides it
 * when the field is empty. Only afterTextChanged does any work.
 */
package app.keyboard.ui.theme;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchTextWatcher implements TextWatcher {
    final ThemeCategoryActivity activity;

    SearchTextWatcher(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public final void afterTextChanged(Editable s) {
        // The field is read directly rather than through s. For example, one typed letter gives
        // length 1 and shows the button, while clearing gives 0 and sets it GONE.
        if(activity.searchEditText.getText().toString().length() > 0) {
            activity.searchButton.setVisibility(View.VISIBLE);
        }
        else {
            activity.searchButton.setVisibility(View.GONE);
        }
    }
}
