package app.keyboard.ui;

/**
 * Calls flyIcon on the current flyingIcon with the flag set to false.
 */
final class UnforcedItemReloadRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        this.activity.flyIcon(this.activity.flyingIcon, false);
    }

    UnforcedItemReloadRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }

}
