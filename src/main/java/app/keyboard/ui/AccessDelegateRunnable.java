package app.keyboard.ui;

/**
 * Wraps scheduleIconBursts so it can be posted as a Runnable.
 */
final class AccessDelegateRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        MainActivityTwo.scheduleIconBursts(this.activity);
    }

    AccessDelegateRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }

}
