/*
 * Creates a floating icon in ThemeCategoryActivity and passes it to animateIconFlight with the
 * flag true; LoadPageRunnable does the same with false.
 */
package app.keyboard.ui.theme;

final class LoadPageAppendRunnable implements Runnable {
    final ThemeCategoryActivity activity;

    LoadPageAppendRunnable(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.animateIconFlight(activity.createFloatingIcon(), true);
    }
}
