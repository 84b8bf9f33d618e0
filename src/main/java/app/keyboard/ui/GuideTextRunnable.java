/*
 * Deferred task that shows the guide's help dialog. It picks one of two string resources by the
 * success flag fixed at construction and passes that flag along with the text to showHelpDialog.
 */
package app.keyboard.ui;

import app.keyboard.R;

final class GuideTextRunnable implements Runnable {
    private final GuideActivity1 activity;
    private final boolean success;

    @Override
    public final void run() {
        if (this.success) {
            this.activity.showHelpDialog(this.success, this.activity.getResources().getString(R.string.avu));
        } else {
            this.activity.showHelpDialog(this.success, this.activity.getResources().getString(R.string.avt));
        }
    }

    GuideTextRunnable(GuideActivity1 activity, boolean success) {
        super();
        this.activity = activity;
        this.success = success;
    }
}
