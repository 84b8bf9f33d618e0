/*
 * Shows or hides the search bar's clear button to match the search field. After every edit,
 * afterTextChanged shows the button when the field holds any text and hides it when the field is
 * empty.
 */
package keyboard.ui.setting;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class ClearButtonWatcher implements TextWatcher {
    final SettingTweaksActivity activity;

    @Override
    public final void afterTextChanged(final Editable s) {
        if(activity.searchField.getText().toString().length() > 0){
            activity.clearButton.setVisibility(View.VISIBLE);
        }else{
            activity.clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    public final void beforeTextChanged( final CharSequence s, final int start, final int count,  final int after) {}

    @Override
    public final void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

    }

    ClearButtonWatcher(final SettingTweaksActivity settingTweaksActivity) {
        activity = settingTweaksActivity;
    }
}
