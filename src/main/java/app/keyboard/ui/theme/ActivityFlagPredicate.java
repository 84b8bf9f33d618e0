package app.keyboard.ui.theme;

/**
 * Passes while the activity is active.
 */

final class ActivityFlagPredicate implements io.reactivex.b.h<Long> {

	final ThemeCategoryActivity activity;

	ActivityFlagPredicate(final ThemeCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final boolean a() throws Exception {
		return this.activity.isActive;
	}
}
