/*
 * Timer task that posts a message with arg2 set to 1 to the activity's handler. This moves the
 * work from the timer thread to the handler's thread.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.os.Message;

import java.util.TimerTask;

final class PulseTask extends TimerTask {
    final GrabsActivity activity;

    PulseTask(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Message message = new Message();
        message.arg2 = 1;
        activity.handler.sendMessage(message);
    }
}
