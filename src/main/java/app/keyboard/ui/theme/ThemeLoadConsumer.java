/*
 * RxJava consumer that, on each emission while the activity is not idle, posts three runnables on
 * the activity's handler at 0, 400 and 800 ms, animating shareIconFour, shareIconFive and
 * shareIconSix in turn.
 */
package app.keyboard.ui.theme;

import android.support.annotation.NonNull;

import io.reactivex.functions.Consumer;

/**
 * Schedules the three icons one after another, 400 ms apart.
 */

final class ThemeLoadConsumer implements Consumer {
	final ThemeCategoryActivity activity;

	ThemeLoadConsumer(final ThemeCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void accept(@NonNull final Object object) throws Exception {
		if (!this.activity.isIdle) {
			this.activity.handler.postDelayed(new RefreshFirstRunnable(this), 0L);
			this.activity.handler.postDelayed(new RefreshSecondRunnable(this), 400L);
			this.activity.handler.postDelayed(new RefreshThirdRunnable(this), 800L);
		}
	}
}
