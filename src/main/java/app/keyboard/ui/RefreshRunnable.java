/*
 * Runnable that calls the activity's onClose each time it is run.
 */
package app.keyboard.ui;

final class RefreshRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        this.activity.onClose();
    }

    RefreshRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }
}
