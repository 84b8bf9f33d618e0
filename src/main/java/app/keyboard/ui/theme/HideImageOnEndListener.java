/*
 * Animator listener that sets the given ImageView to GONE when the animation ends, then defers to
 * the adapter's default handling; a cancelled animator also reaches onAnimationEnd, so cancelling
 * hides the image too.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

/**
 * Hides the image when the animation ends.
 */

final class HideImageOnEndListener extends AnimatorListenerAdapter {
	final ThemeCategoryActivity activity;
	final ImageView imageView;

	HideImageOnEndListener(final ThemeCategoryActivity activity, final ImageView imageView) {
		this.activity = activity;
		this.imageView = imageView;
	}

	@Override
	public final void onAnimationEnd(final Animator animation) {
		this.imageView.setVisibility(View.GONE);
		super.onAnimationEnd(animation);
	}
}
