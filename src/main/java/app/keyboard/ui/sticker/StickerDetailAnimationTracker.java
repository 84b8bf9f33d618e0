/*
 * Adds each animation to the detail activity's shared animations list as it starts, the same list
 * the switch and transition trackers add to.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.SimpleAnimationListener;

final class StickerDetailAnimationTracker extends SimpleAnimationListener {
	final StickerDetailActivity activity;
	
	StickerDetailAnimationTracker(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void onAnimationStarted(Animation animation) {
		activity.animations.add(animation);
	}
}
