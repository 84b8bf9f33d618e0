package app.keyboard.ui;

/**
 * Calls flyIcon with false; flyingIcon is read when this runs, not when it is posted.
 */
final class UnforcedItemLoadRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        this.activity.flyIcon(this.activity.flyingIcon, false);
    }

    UnforcedItemLoadRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }

}
