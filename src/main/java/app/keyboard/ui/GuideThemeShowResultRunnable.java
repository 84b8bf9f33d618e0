/*
 * Shows the result dialog of the theme guide. The flag picks the success or failure string and is
 * also passed to showDialog.
 */
package app.keyboard.ui;

import app.keyboard.R;

final class GuideThemeShowResultRunnable implements Runnable {
    private final GuideThemeActivity activity;
    private final boolean succeeded;

    GuideThemeShowResultRunnable(GuideThemeActivity activity, boolean succeeded) {
        this.activity = activity;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        // Both branches differ only in the string resource. The same flag is passed along.
        if (succeeded) {
            activity.showDialog(succeeded, activity.getResources().getString(R.string.avu));
        } else {
            activity.showDialog(succeeded, activity.getResources().getString(R.string.avt));
        }
    }
}
