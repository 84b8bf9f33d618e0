/*
 * Opens the search bar when the search hint is tapped. It empties the field, makes it focusable
 * and focused, shows the bar and the soft keyboard, and hides the hint. KeyboardHideLayoutListener
 * reverses these steps when the keyboard closes.
 */
package keyboard.ui.setting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class ClearInputClickListener implements View.OnClickListener {
    final private SettingTweaksActivity activity;

    @Override
    public final void onClick (View v) {
        // The manager is created lazily and stored in the shared activity field, so whichever
        // listener needs it first fills it in.
        if(activity.inputMethodManager == null){
            activity.inputMethodManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        activity.searchField.setText(null);
        activity.searchField.setFocusable(true);
        activity.searchField.setFocusableInTouchMode(true);
        activity.searchField.requestFocus();
        activity.searchBar.setVisibility(View.VISIBLE);
        activity.inputMethodManager.showSoftInput(activity.searchField, InputMethodManager.SHOW_FORCED);
        activity.searchHint.setVisibility(View.GONE);
    }

    ClearInputClickListener(final SettingTweaksActivity activity) {
        this.activity = activity;
    }
}
