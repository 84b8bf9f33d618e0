/*
 * Creates a floating icon in ThemeCategoryActivity and passes it to animateIconFlight with the
 * flag false, mirroring LoadPageAppendRunnable.
 */
package app.keyboard.ui.theme;

final class LoadPageRunnable implements Runnable {
    final ThemeCategoryActivity activity;

    LoadPageRunnable(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.animateIconFlight(activity.createFloatingIcon(), false);
    }
}
