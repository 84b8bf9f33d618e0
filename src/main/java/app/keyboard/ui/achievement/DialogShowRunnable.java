/*
 * Runs once, 100 ms after the dialog is created, to reveal its container and start the entry
 * sequence. The unlock panel grows and fades in, the icon starts spinning, the content and share
 * button slide up, and the message fades in before ScaleTextRunnable later swaps its text. Finally
 * it schedules StartAnimatorRunnable to begin the pulse after another second.
 */
package app.keyboard.ui.achievement;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import app.keyboard.R;

import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.TimeUtils;

final class DialogShowRunnable implements Runnable {
    private final AchievementDialog dialog;
    private final ViewGroup panel;

    @Override
    public final void run() {
        // Writes -1 over the milestone index that recordMilestone stored as this key's tip, since
        // the dialog is now showing that milestone.
        AppPreferences.setAchievementTip(this.dialog.achievement.key, -1);
        panel.setVisibility(View.VISIBLE);
        // A click on the container reaches AchievementDialog.onClick, which dismisses the dialog.
        panel.setOnClickListener(dialog);

        dialog.unlockPanel.setScaleX(0.75f);
        dialog.unlockPanel.setScaleY(0.75f);
        dialog.unlockPanel.setAlpha(0.0f);
        dialog.unlockPanel.animate().alpha(1.0f).scaleX(1.0f).scaleY(1.0f)
                .setInterpolator(new LinearInterpolator()).setDuration(240).start();

        // One full turn per minute, repeating until dismiss cancels it. StarButtonListener changes
        // the duration while the unlock panel is pressed.
        dialog.rotateAnimator = ValueAnimator.ofFloat(0, 360);
        dialog.rotateAnimator.setInterpolator(new LinearInterpolator());
        dialog.rotateAnimator.setDuration(TimeUtils.minutesToMillis(1));
        dialog.rotateAnimator.setRepeatCount(ValueAnimator.INFINITE);
        dialog.rotateAnimator.addUpdateListener(new RotationUpdateListener(dialog));
        dialog.rotateAnimator.start();

        dialog.contentPanel.setAlpha(0.0f);
        dialog.contentPanel.setTranslationY(ScreenUtils.dpToPx(10.0f));
        dialog.contentPanel.animate().alpha(1.0f).translationY(0).setInterpolator(new LinearInterpolator()).setDuration(240).start();

        dialog.messageText.setText(R.string.b4);
        dialog.messageText.setAlpha(0.0f);
        dialog.messageText.setTranslationY(17);
        dialog.messageText.animate().alpha(1.0f).translationY(0).setInterpolator(new LinearInterpolator())
                .setStartDelay(120).setDuration(120).start();
        // Fires at 360 ms, after the message fade that runs from 120 to 240 ms.
        dialog.messageText.postDelayed(new ScaleTextRunnable(dialog), 120 + 240);

        dialog.shareButton.setTranslationY(ScreenUtils.spToPx(15.0f));
        dialog.shareButton.setAlpha(0.0f);
        dialog.shareButton.animate().alpha(1.0f).translationY(0).setInterpolator(new LinearInterpolator())
                .setStartDelay(120).setDuration(192).start();
        // The pulse waits 1000 ms, so it starts well after the 240 ms entry animations have
        // finished.
        panel.postDelayed(new StartAnimatorRunnable(dialog), 1000);
    }

    DialogShowRunnable(AchievementDialog dialog, ViewGroup panel) {
        this.dialog = dialog;
        this.panel = panel;
    }
}
