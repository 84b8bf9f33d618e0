/*
 * Handles the like button on a sticker card. A first like is recorded locally and sent as a favour
 * request, and then a Lottie animation view is laid over the card's icon. Already-liked stickers
 * and fast double clicks do nothing. StickerAnimatorListener is given the same icon, container,
 * overlay and label, and LottieLoadListener either plays the loaded animation or restores the
 * header if loading yields nothing.
 */
package app.keyboard.ui.sticker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.IoUtils;

final class StickerLikeClickListener implements View.OnClickListener {
    private final StickerModel model;
    private final StickerAdapter adapter;
    private final StickerAdapter.ViewHolder holder;

    StickerLikeClickListener(StickerAdapter stickerAdapter, StickerModel stickerModel, StickerAdapter.ViewHolder viewHolder) {
        this.adapter = stickerAdapter;
        this.model = stickerModel;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        StickerAdapter.ViewHolder viewHolder = this.holder;
        if (!ClickUtils.isFastDoubleClick(view.getId())) {
            // Checked before setLiked, so each sticker sends its favour request once per stored
            // preference; because the flag is only ever set to true, a later tap returns here.
            if (StickerFiles.isLiked(model.getId())) {
                return;
            }
            final RelativeLayout relativeLayout = viewHolder.container;
            final ImageView imageView = viewHolder.icon;
            final TextView textView = viewHolder.label;
            StickerFiles.setLiked(model.getId());
            StickerFiles.requestFavour(adapter.context, model.getId());
            LottieAnimationView lottieAnimationView = new LottieAnimationView(adapter.context);
            // Copies the icon's laid-out width and height, and uses its x/y position as left/top
            // margins, so the overlay sits over the icon.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
            layoutParams.setMargins((int) imageView.getX(), (int) imageView.getY(), 0, 0);
            relativeLayout.addView(lottieAnimationView, layoutParams);
            lottieAnimationView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The animator listener is attached before loading starts, so it is already in place
            // when the animation runs.
            lottieAnimationView.addAnimatorListener(new StickerAnimatorListener(adapter, imageView, relativeLayout, lottieAnimationView, textView));
            // Static factory call made through a null receiver
            LottieComposition.Factory.fromJsonString(IoUtils.loadJson(""), new LottieLoadListener(adapter, imageView, textView, lottieAnimationView));
        }
    }
}
