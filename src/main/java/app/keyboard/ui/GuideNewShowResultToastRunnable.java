/*
 * Shows the result hint of the guide. The flag picks the success or failure string and is also
 * passed to showHint.
 */
package app.keyboard.ui;

import app.keyboard.R;

final class GuideNewShowResultToastRunnable implements Runnable {
    final GuideNewActivity activity;
    final boolean succeeded;

    GuideNewShowResultToastRunnable(GuideNewActivity activity, boolean succeeded) {
        this.activity = activity;
        this.succeeded = succeeded;
    }

    @Override
    public void run() {
        // Both branches differ only in the string resource; the flag passed on is the same one
        // tested here.
        if (succeeded) {
            GuideNewActivity.showHint(activity, succeeded, activity.getResources().getString(R.string.avu));
        } else {
            GuideNewActivity.showHint(activity, succeeded, activity.getResources().getString(R.string.avt));
        }
    }
}
