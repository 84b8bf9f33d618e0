/*
 * Switches guide pages from a timer: run is called on the timer thread, and the handler delivers
 * message 1 on its own looper thread.
 */
package app.keyboard.ui;

import java.util.TimerTask;

/**
 * Timer task to send a handler message
 */
final class GuideNewDelayedMessageTask extends TimerTask {
    final GuideNewActivity activity;

    GuideNewDelayedMessageTask(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.pageSwitchHandler.sendEmptyMessage(1);
    }
}
