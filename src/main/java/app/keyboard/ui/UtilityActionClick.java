package app.keyboard.ui;

import android.view.View;

/**
 * Every click goes to the static ActivityUtils2.performSettingAction, which takes no arguments.
 */
final class UtilityActionClick implements View.OnClickListener {
    private final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        com.android.inputmethod.common.utils.ActivityUtils2.performSettingAction();
    }

    UtilityActionClick(MainActivityTwo activity) {
        this.activity = activity;
    }
}
