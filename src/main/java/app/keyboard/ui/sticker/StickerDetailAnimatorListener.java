/*
 * Manages the views around the like animation. While it plays, the static like icon is made
 * invisible. When it ends, the temporary Lottie view is removed from its layout and showLiked
 * runs.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.view.View;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

final class StickerDetailAnimatorListener implements Animator.AnimatorListener {
	final StickerDetailActivity activity;
	final RelativeLayout layout;
	final LottieAnimationView view;
	
	StickerDetailAnimatorListener(StickerDetailActivity a,
		RelativeLayout l, LottieAnimationView v) {
		activity = a;
		layout = l;
		view = v;
	}
	
	@Override
	public final void onAnimationStart(Animator animator) {
		activity.likeImageView.setVisibility(View.INVISIBLE);
	}
	
	@Override
	public final void onAnimationEnd(Animator animator) {
		// The view is removed only on a normal end; on cancel it stays in the layout and only
		// showLiked runs.
		layout.removeView(view);
		StickerDetailActivity.showLiked(activity);
	}
	
	@Override
	public final void onAnimationCancel(Animator animator) {
		StickerDetailActivity.showLiked(activity);
	}
	
	@Override
	public final void onAnimationRepeat(Animator animator) {
	}
}
