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
		if (!StickerFiles.isLiked(a.sticker.getId())) {
			RelativeLayout layout = a
				.findViewById(R.id.he);
			final int size = a.stickerImage
				.getWidth();
			final int size2 = a.stickerImage
				.getHeight();
			final LottieAnimationView lottie = new LottieAnimationView(
				a);
			ViewGroup.LayoutParams params = ViewLayoutUtils
				.newLayoutParam(layout, 0, 0);
			layout.addView(lottie, params);
			lottie.setScaleType(ImageView.ScaleType.CENTER_CROP);
			ViewLayoutUtils.placeAnimViewAt(lottie,
				(int) a.stickerImage.getX(),
				(int) a.stickerImage.getY(), size,
				size2, layout.getHeight(), layout.getHeight());
			lottie.setPivotX(a.stickerImage.getX() / 2);
			lottie.setPivotY(size2);
			lottie.a(
				new StickerDetailAnimatorListener(a, layout, lottie));
			((com.airbnb.lottie.h.a) null).a(IoUtils.loadJson(""),
				composition -> StickerDetailActivity.playAnimation(lottie, composition));
			StickerFiles.setLiked(a.sticker.getId());
			StickerFiles.requestFavour(a, a.sticker.getId());
			ImageQueue.markNext();
		}
	}
}
