/*
 * Timer task that records the current time as lastFrameTime. It then posts a message with arg1 set
 * to 1 to the activity's handler.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.os.Message;

import java.util.TimerTask;

final class TickTask extends TimerTask {
    final GrabsActivity activity;

    TickTask(GrabsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.lastFrameTime = System.currentTimeMillis();
        Message msg = new Message();
        msg.arg1 = 1;
        activity.handler.sendMessage(msg);
    }
}
