/*
 * Restarts the intro sequence: it plays the first page animation before starting the timer that
 * switches pages.
 */
package app.keyboard.ui;

final class GuideNewRefreshRunnable implements Runnable {
    final GuideNewActivity activity;

    GuideNewRefreshRunnable(GuideNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        GuideNewActivity.playFirstPageAnimation(activity);
        GuideNewActivity.startSwitchTimer(activity);
    }
}
