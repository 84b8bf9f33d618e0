/*
 * Click listener that opens KeyboardAboutActivity from the owning MainActivityTwo with an explicit
 * intent.
 */
package app.keyboard.ui;

import android.content.Intent;
import android.view.View;

import keyboard.ui.setting.KeyboardAboutActivity;

final class KeyboardAboutClick implements View.OnClickListener {
    private final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        final MainActivityTwo keyboardAboutActivity = this.activity;
        // The activity serves as both the intent's context and the caller, so without a new-task
        // flag the screen opens in the activity's task.
        keyboardAboutActivity.startActivity(new Intent(keyboardAboutActivity, KeyboardAboutActivity.class));
    }

    KeyboardAboutClick(MainActivityTwo activity) {
        this.activity = activity;
    }
}
