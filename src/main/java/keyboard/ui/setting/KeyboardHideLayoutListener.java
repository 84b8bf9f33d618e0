/*
 * Collapses the search UI when the soft keyboard closes, which it detects from layout changes of
 * the activity's top view. position is a growth threshold in pixels; SettingTweaksActivity passes
 * a quarter of the screen height.
 */
package keyboard.ui.setting;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class KeyboardHideLayoutListener implements View.OnLayoutChangeListener {
    final SettingTweaksActivity activity;
    final int position;

    @Override
    public final void onLayoutChange(
            final View view, final int left, final int top, final int right,
            final int bottom, final int oldLeft, final int oldTop,
            final int oldRight, final int oldBottom) {

        // The layout grew past the threshold, so the soft keyboard was closed: collapse the search bar.
        if (oldBottom != 0 && bottom != 0 && bottom - oldBottom > position) {
            activity.searchBar.setVisibility(View.GONE);
            if(activity.inputMethodManager == null){
                activity.inputMethodManager = (InputMethodManager)
                        activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            }
            activity.inputMethodManager.hideSoftInputFromWindow(activity.searchField.getWindowToken(), 0);
            // Making the field unfocusable stops a touch from reopening the keyboard.
            // ClearInputClickListener restores focusability when the hint is tapped.
            activity.searchField.setFocusable(false);
            activity.searchField.setFocusableInTouchMode(false);
            activity.searchField.clearFocus();
            activity.searchHint.setVisibility(View.VISIBLE);
        }
    }

    KeyboardHideLayoutListener(final SettingTweaksActivity activity, final int position) {
        this.activity = activity;
        this.position = position;
    }
}
