/*
 * Runnable that calls the static ThemeCategoryActivity.postIconSequence with the captured
 * activity.
 */
package app.keyboard.ui.theme;

final class ReloadRunnable implements Runnable {
    final ThemeCategoryActivity activity;

    ReloadRunnable(ThemeCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ThemeCategoryActivity.postIconSequence(activity);
    }
}
