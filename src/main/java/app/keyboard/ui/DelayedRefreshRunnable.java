/*
 * Runnable that calls the activity's onClose, sets the preference mode to 1, then schedules
 * releaseResources one second later on the activity's handler.
 */
package app.keyboard.ui;

final class DelayedRefreshRunnable implements Runnable {
    private final MainActivityTwo activity;

    @Override
    public final void run() {
        final MainActivityTwo mainActivity = this.activity;
        mainActivity.onClose();
        mainActivity.getApplicationContext();
        com.android.inputmethod.common.utils.AppPreferences.setMode(1);
        // The handler delays the release by 1000 ms after onClose and the mode change.
        mainActivity.handler.postDelayed(MainActivityTwo::releaseResources, 1000L);
    }

    DelayedRefreshRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }
}
