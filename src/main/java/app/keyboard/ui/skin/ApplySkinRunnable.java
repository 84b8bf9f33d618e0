/*
 * Saves the activity's skin parameters off the UI thread, then passes the outcome to
 * ApplyResultRunnable on the UI thread.
 */
package app.keyboard.ui.skin;

import android.app.Dialog;

import app.keyboard.ui.achievement.AchievementData;

import com.android.inputmethod.common.utils.AppPreferences;

final class ApplySkinRunnable implements Runnable {
	private final CustomSkinActivity activity;
	private final Dialog dialog;

	@Override
	public final void run() {
		// A null skinParams counts as a failure without any save being attempted.
		boolean success = activity.skinParams != null && activity.skinParams.save();
		if (success) {
			// These three side effects happen only after a successful save.
			activity.skipThemeSave = true;
			AppPreferences.setSoundOn(activity.soundLoaded);
			AchievementData.load("diy_theme").increment();
		}
		activity.runOnUiThread(new ApplyResultRunnable(activity, dialog, success));
	}

	ApplySkinRunnable(CustomSkinActivity activity, Dialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
}
