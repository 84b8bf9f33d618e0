/*
 * When the dialog's animator finishes, resets the animation through the dialog's static helper and
 * then tells the dialog to finish the animation, in that order.
 */
package app.keyboard.ui.skin;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class AnimationEndListener extends AnimatorListenerAdapter {
	final CustomSkinDownloadDialog dialog;

	AnimationEndListener(CustomSkinDownloadDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onAnimationEnd(Animator animation) {
		super.onAnimationEnd(animation);
		CustomSkinDownloadDialog.resetAnimation(dialog);
		dialog.finishAnimation();
	}
}
