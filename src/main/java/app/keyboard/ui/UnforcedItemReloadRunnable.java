package app.keyboard.ui;

/**
 * Calls flyIcon on a new flying icon with the flag set to false.
 */
final class UnforcedItemReloadRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        this.activity.flyIcon(MainActivityTwo.createFlyingIcon(this.activity), false);
    }

    UnforcedItemReloadRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }

}
