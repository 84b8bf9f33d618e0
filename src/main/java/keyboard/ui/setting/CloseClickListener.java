/*
 * Finishes the settings activity when the view it is attached to is clicked. SettingTweaksActivity
 * attaches it in onCreate.
 */
package keyboard.ui.setting;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    private final SettingTweaksActivity activity;

    @Override
    public final void onClick (final View v) {
        activity.finish();
    }

    CloseClickListener(final SettingTweaksActivity settingTweaksActivity) {
        activity = settingTweaksActivity;
    }
}
