package app.keyboard.ui.theme;

import android.view.animation.Interpolator;

/**
 * Stays at 0 for the first 60% of the animation, then rises linearly to 1.
 */

final class DelayedEaseInterpolator implements Interpolator {
	final ThemeCategoryActivity activity;

	DelayedEaseInterpolator(final ThemeCategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public final float getInterpolation(final float value) {
		if (value > 0.6f) {
			return 1.0f - ((1.0f - value) / 0.4f);
		}
		return 0.0f;
	}
}
