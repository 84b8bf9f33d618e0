package app.keyboard.ui;

/**
 * Calls flyIcon with false on a new flying icon, made when this runs, not when it is posted.
 */
final class UnforcedItemLoadRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        this.activity.flyIcon(MainActivityTwo.createFlyingIcon(this.activity), false);
    }

    UnforcedItemLoadRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }

}
