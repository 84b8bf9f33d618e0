/*
 * Runs when a ThemeDialog download animation ends. It sets the dialog's cancelled flag, hides the
 * progress bar, and shows the completed text and the close button. It then adds one to the
 * download_theme achievement and finally reports dismissal to the dialog's callback.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import app.keyboard.R;
import app.keyboard.ui.achievement.AchievementData;

final class DownloadDialogAnimationListener extends AnimatorListenerAdapter {
    final ThemeDialog dialog;

    DownloadDialogAnimationListener(ThemeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        dialog.cancelled = true;
        dialog.progressBar.setVisibility(View.GONE);
        dialog.statusText.setText(R.string.download_completed);
        dialog.closeButton.setVisibility(View.VISIBLE);

        AchievementData.load("download_theme").increment();
        // With ThemeDialogCallback or CategoryDialogCallback as the callback, this hides the view
        // each one captured.
        dialog.callback.onThemeDismissed();
    }
}
