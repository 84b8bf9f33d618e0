/*
 * Starts the pulse set; DialogShowRunnable posts this one second after the entry animations begin.
 */
package app.keyboard.ui.achievement;

final class StartAnimatorRunnable implements Runnable {
    private final AchievementDialog dialog;

    @Override
    public final void run() {
        this.dialog.animatorSet.start();
    }

    StartAnimatorRunnable(AchievementDialog dialog) {
        this.dialog = dialog;
    }
}
