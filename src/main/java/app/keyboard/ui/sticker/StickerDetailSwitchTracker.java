/*
 * Adds each started animation to the detail activity's shared animations list, as the other two
 * trackers do.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.SimpleAnimationListener;

final class StickerDetailSwitchTracker extends SimpleAnimationListener {
	final StickerDetailActivity activity;
	
	StickerDetailSwitchTracker(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void onAnimationStarted(Animation animation) {
		activity.animations.add(animation);
	}
}
