/*
 * Runnable that builds a new flying icon when it runs and passes it to flyIcon with the flag set
 * to true.
 */
package app.keyboard.ui;

final class ForcedItemLoadRunnable implements Runnable {
    final MainActivityTwo activity;

    @Override
    public final void run() {
        this.activity.flyIcon(MainActivityTwo.createFlyingIcon(this.activity), true);
    }

    ForcedItemLoadRunnable(MainActivityTwo activity) {
        this.activity = activity;
    }

}
