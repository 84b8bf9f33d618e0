/*
 * Plays the like animation when a sticker not yet liked is tapped. A Lottie view is overlaid on
 * the like icon, and StickerDetailAnimatorListener hides the icon and later removes the view. The
 * composition loads asynchronously and goes to applyComposition. The sticker is marked liked at
 * once, a favour request is sent and ImageQueue.markNext is called.
 */
package app.keyboard.ui.sticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import b.keyboard.R;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.listener.event.ImageQueue;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.latin.utils.ViewLayoutUtils;

final class StickerLottieClickListener implements View.OnClickListener {
	private final StickerDetailActivity activity;
	
	StickerLottieClickListener(StickerDetailActivity a) {
		activity = a;
	}
	
	@Override
	public final void onClick(View v) {
		final StickerDetailActivity a = activity;
		// Because setLiked runs during this same tap, a second tap before the animation ends finds
		// the sticker liked and does nothing.
		if (!StickerFiles.isLiked(a.stickerModel.getId())) {
			RelativeLayout layout = a
				.findViewById(R.id.he);
			final int size = a.likeImageView
				.getWidth();
			final int size2 = a.likeImageView
				.getHeight();
			final LottieAnimationView lottie = new LottieAnimationView(
				a);
			ViewGroup.LayoutParams params = ViewLayoutUtils
				.newLayoutParam(layout, 0, 0);
			layout.addView(lottie, params);
			lottie.setScaleType(ImageView.ScaleType.CENTER_CROP);
			// Places the Lottie view at the icon's x and y with the icon's width and height, so
			// the animation sits over the icon.
			ViewLayoutUtils.placeAnimViewAt(lottie,
				(int) a.likeImageView.getX(),
				(int) a.likeImageView.getY(), size,
				size2, layout.getHeight(), layout.getHeight());
			lottie.setPivotX(a.likeImageView.getX() / 2);
			lottie.setPivotY(size2);
			lottie.addAnimatorListener(
				new StickerDetailAnimatorListener(a, layout, lottie));
			com.airbnb.lottie.LottieComposition.Factory.fromJsonString(IoUtils.loadJson(""),
				composition -> StickerDetailActivity.applyComposition(lottie, composition));
			// Marked liked before the composition finishes loading, so the liked state does not
			// wait for the animation.
			StickerFiles.setLiked(a.stickerModel.getId());
			StickerFiles.requestFavour(a, a.stickerModel.getId());
			ImageQueue.markNext();
		}
	}
}
