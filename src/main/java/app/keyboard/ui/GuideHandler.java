/*
 * Routes messages to GuideActivity1's keyboard checks: what 446 runs checkKeyboardEnabled and 447
 * runs checkKeyboardSelected. Any other code does nothing beyond the base Handler's handling.
 */
package app.keyboard.ui;

import android.os.Handler;
import android.os.Message;

final class GuideHandler extends Handler {
    final GuideActivity1 activity;

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 446:
                activity.checkKeyboardEnabled();
                return;
            case 447:
                activity.checkKeyboardSelected();
                break;
            default:
                break;
        }
    }

    GuideHandler(GuideActivity1 activity) {
        this.activity = activity;
    }


}
