/*
 * Squashes the message vertically to zero over 120 ms. TextUpdateListener then swaps in the count
 * text and grows it back.
 */
package app.keyboard.ui.achievement;

import android.view.animation.LinearInterpolator;

final class ScaleTextRunnable implements Runnable {
    private final AchievementDialog dialog;

    @Override
    public final void run() {
        dialog.messageText.animate().scaleY(0).setDuration(120).setInterpolator(new LinearInterpolator())
                .setListener(new TextUpdateListener(dialog)).start();
    }

    ScaleTextRunnable(AchievementDialog dialog) {
        this.dialog = dialog;
    }
}
