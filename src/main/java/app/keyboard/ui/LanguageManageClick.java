/*
 * Click listener that opens LanguageManageActivity from the owning MainActivityTwo with an
 * explicit intent.
 */
package app.keyboard.ui;

import android.content.Intent;
import android.view.View;

import keyboard.ui.setting.language.LanguageManageActivity;

final class LanguageManageClick implements View.OnClickListener {
    private final MainActivityTwo activity;

    @Override
    public final void onClick(View view) {
        final MainActivityTwo languageManageActivity = this.activity;
        // The activity serves as both the intent's context and the caller, so without a new-task
        // flag the screen opens in the activity's task.
        languageManageActivity.startActivity(new Intent(languageManageActivity, LanguageManageActivity.class));
    }

    LanguageManageClick(MainActivityTwo activity) {
        this.activity = activity;
    }
}
