/*
 * Click handler that opens the system input method settings screen from the guide. It schedules
 * the activity's next step first and then starts the settings intent. runDelayed(false) is called
 * only when the launch succeeds; when no activity handles the intent, a long toast is shown
 * instead.
 */
package app.keyboard.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.keyboard.R;

import com.android.inputmethod.common.utils.ToastUtils;

final class InputMethodSettingsClickListener implements View.OnClickListener {
    private final GuideActivity1 activity;

    InputMethodSettingsClickListener(GuideActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.scheduleNextStep();

        Intent intent = new Intent("android.settings.INPUT_METHOD_SETTINGS");
        // NO_HISTORY keeps the settings screen out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        try {
            this.activity.startActivity(intent);
            this.activity.runDelayed(false);
        }
        catch (ActivityNotFoundException e) {
            ToastUtils.makeText(this.activity.appContext, R.string.q2, Toast.LENGTH_LONG).show();
        }
    }
}
