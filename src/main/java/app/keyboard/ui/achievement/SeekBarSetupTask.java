/*
 * Runs on the UI thread after ArrowLoadTask and finishes the detail screen's read-only progress
 * bar. It sets the thumb, a 3dp bar with 1.5dp corners, and colours that depend on the locked
 * state: a flat white fill when locked, or a left-to-right gradient between the achievement's
 * start and end colours when unlocked. It then computes a 0-100 progress value, shows the bar, and
 * shows the percentage text, which it reads back from the bar.
 */
package app.keyboard.ui.achievement;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.SeekBarUtils;
import com.android.inputmethod.common.view.seekbar.FixCrashSeekBar;

final class SeekBarSetupTask implements Runnable {
    private final AchievementDetailActivity activity;
    private final SeekBarUtils.ThumbStateDrawable thumb;

    @Override
    public final void run() {
        activity.progressBar.setThumb(thumb);
        activity.progressBar.setBarHeight(ScreenUtils.dpToPx(3.0f));
        FixCrashSeekBar fixCrashSeekBar = activity.progressBar;
        GradientDrawable background = activity.achievement.isLockedAt(activity.achievement.count) ? DrawableUtils.createColorDrawable(-10983796) : DrawableUtils.createColorDrawable(-1);
        background.setCornerRadius(ScreenUtils.dpToPxFloat(1.5f));
        fixCrashSeekBar.setBgDrawable(background);
        FixCrashSeekBar fixCrashSeekBar2 = activity.progressBar;
        GradientDrawable gradientDrawable = activity.achievement.isLockedAt(activity.achievement.count) ? DrawableUtils.createColorDrawable(-1) : new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{activity.achievement.getStartColor(), activity.achievement.getEndColor()});
        gradientDrawable.setCornerRadius(ScreenUtils.dpToPxFloat(1.5f));
        fixCrashSeekBar2.setProgressDrawable(gradientDrawable);
        // The progress value below is a percentage, so the maximum is fixed at 100.
        activity.progressBar.setMaxProgress(100);
        FixCrashSeekBar fixCrashSeekBar3 = activity.progressBar;
        // Percentage of the way from the reached threshold to the next one
        int i = 100;
        // With no threshold reached yet, progress is measured against the first threshold: count
        // 30 against thresholds[0] = 100 gives 30. Between thresholds, thresholds {100, 500, 1000}
        // with currentIndex 1 and count 700 give (700 - 500) * 100 / (1000 - 500) = 40. At the
        // last threshold the value stays 100.
        if (activity.achievement.currentIndex < 0) {
            i = Math.round((((float) activity.achievement.count) * 100.0f) / ((float) activity.achievement.thresholds[0]));
        } else if (activity.achievement.currentIndex < activity.achievement.thresholds.length - 1) {
            i = Math.round((((float) (activity.achievement.count - activity.achievement.thresholds[activity.achievement.currentIndex])) * 100.0f) / ((float) (activity.achievement.thresholds[activity.achievement.currentIndex + 1] - activity.achievement.thresholds[activity.achievement.currentIndex])));
        }
        fixCrashSeekBar3.setProgress(i);
        // Disabled so the user cannot drag the bar; it only displays progress.
        activity.progressBar.setEnabled(false);
        activity.progressBar.postInvalidate();
        activity.progressBar.setVisibility(View.VISIBLE);
        // Read back from the bar, so the text matches whatever value the bar accepted.
        activity.percentText.setText(activity.progressBar.getProgress() + "%");
        activity.percentText.setVisibility(View.VISIBLE);
    }

    SeekBarSetupTask(AchievementDetailActivity achievementDetailActivity, SeekBarUtils.ThumbStateDrawable thumbDrawable) {
        activity = achievementDetailActivity;
        thumb = thumbDrawable;
    }
}
