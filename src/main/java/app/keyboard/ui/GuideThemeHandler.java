/*
 * Handler bound to the looper of the thread that creates it. It sends message codes to the theme
 * guide's checks.
 */
package app.keyboard.ui;

import android.os.Handler;
import android.os.Message;

final class GuideThemeHandler extends Handler {
    final GuideThemeActivity activity;

    GuideThemeHandler(GuideThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Code 446 runs the enabled check and 447 runs the selected check. Any other code is
        // ignored.
        switch (msg.what) {
            case 446:
                GuideThemeActivity.checkKeyboardEnabled(activity);
                break;
            case 447:
                GuideThemeActivity.checkKeyboardSelected(activity);
                break;
        }
    }
}
