/*
 * Handles a like tap on a sticker item: after dropping fast repeat taps and stickers already
 * liked, it marks the sticker liked, sends a favour request and lays a Lottie view over the status
 * icon. RemoveAnimationListener hides the icon during the overlay's run and removes the overlay
 * afterwards, while AnimationLoadCallback plays the loaded composition or reveals the item when
 * none loads.
 */
package app.keyboard.ui.sticker;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.IoUtils;

final class StickerAnimateClickListener implements View.OnClickListener {
    private final StickerCategoryAdapter adapter;
    private final StickerModel sticker;
    private final StickerCategoryAdapter.StickerViewHolder holder;

    StickerAnimateClickListener(StickerCategoryAdapter adapter, StickerModel sticker, StickerCategoryAdapter.StickerViewHolder holder) {
        this.adapter = adapter;
        this.sticker = sticker;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StickerCategoryAdapter a = adapter;
        StickerModel s = sticker;
        StickerCategoryAdapter.StickerViewHolder w = holder;
        if (ClickUtils.isFastDoubleClick(v.getId()) || StickerFiles.isLiked(s.getId())) return;

        ViewGroup container = w.likeLayout;
        ImageView imgView = w.statusIcon;
        TextView txtView = w.favourCount;

        // The liked flag is set before the request and the animation, so a second tap during the
        // animation is already rejected by isLiked.
        StickerFiles.setLiked(s.getId());
        StickerFiles.requestFavour(a.context, s.getId());

        int width = imgView.getWidth();
        int height = imgView.getHeight();

        // Overlay an animation view with the icon's size and position.
        LottieAnimationView animView = new LottieAnimationView(a.context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // The icon's x and y within the container become the overlay's left and top margins, so at
        // the icon's width and height it covers the icon exactly.
        params.setMargins((int) imgView.getX(), (int) imgView.getY(), 0, 0);
        container.addView(animView, params);
        animView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        animView.addAnimatorListener(new RemoveAnimationListener(a, imgView, container, animView, s, txtView));
        com.airbnb.lottie.LottieComposition.Factory.fromJsonString(IoUtils.loadJson(""), new AnimationLoadCallback(a, s, imgView, txtView, animView));
    }
}
