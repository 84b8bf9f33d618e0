/*
 * Click listener that opens SettingTweaksActivity from the owning MainActivityTwo with an explicit
 * intent.
 */
package app.keyboard.ui;

import android.content.Intent;
import android.view.View;

import keyboard.ui.setting.SettingTweaksActivity;

final class SettingTweaksClick implements View.OnClickListener {
    private final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        final MainActivityTwo settingTweaksActivity = this.activity;
        // The activity serves as both the intent's context and the caller, so without a new-task
        // flag the screen opens in the activity's task.
        settingTweaksActivity.startActivity(new Intent(settingTweaksActivity, SettingTweaksActivity.class));
    }

    SettingTweaksClick(MainActivityTwo activity) {
        this.activity = activity;
    }
}
