package app.keyboard.ui;

/**
 * Wraps runDelayedTask so it can be posted as a Runnable.
 */
final class AccessDelegateRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        this.activity.runDelayedTask();
    }

    AccessDelegateRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }

}
