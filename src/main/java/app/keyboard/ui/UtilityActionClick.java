package app.keyboard.ui;

import android.view.View;

/**
 * Every click goes to the static ActivityUtils.performSettingAction, which takes no arguments.
 */
final class UtilityActionClick implements View.OnClickListener {
    private final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        com.android.inputmethod.common.utils.ActivityUtils.performSettingAction();
    }

    UtilityActionClick(MainActivityTwo activity) {
        this.activity = activity;
    }
}
