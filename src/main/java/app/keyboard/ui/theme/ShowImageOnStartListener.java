/*
 * Animator listener that makes the given ImageView visible as the animation starts, but only if
 * the activity's isIdle flag is false at that moment; otherwise the view's visibility is left
 * unchanged.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the image when the animation starts, unless the activity is idle.
 */

final class ShowImageOnStartListener extends AnimatorListenerAdapter {
	final ThemeCategoryActivity activity;
	final ImageView imageView;

	ShowImageOnStartListener(final ThemeCategoryActivity activity, final ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onAnimationStart(final Animator animation) {
		super.onAnimationStart(animation);
		if (!this.activity.isIdle) {
			this.imageView.setVisibility(View.VISIBLE);
		}
	}
}
