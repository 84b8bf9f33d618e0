/*
 * RxJava predicate that ignores the tick value and passes each tick only while the activity's
 * isActive flag is true.
 */
package app.keyboard.ui.theme;

/**
 * Passes while the activity is active.
 */

final class ActivityFlagPredicate implements io.reactivex.functions.Predicate<Long> {

	final ThemeCategoryActivity activity;

	ActivityFlagPredicate(final ThemeCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean test(final Long tick) throws Exception {
		return this.activity.isActive;
	}
}
