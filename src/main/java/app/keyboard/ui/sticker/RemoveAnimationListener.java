/*
 * Brackets a like animation overlaid on a sticker item: the static icon is hidden while the
 * overlay plays, and once the overlay finishes it is removed from its container and the icon and
 * label are revealed again.
 */
package app.keyboard.ui.sticker;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.inputmethod.common.data.StickerModel;

final class RemoveAnimationListener extends AnimatorListenerAdapter {
    final StickerCategoryAdapter adapter;
    final ImageView view;
    final ViewGroup group;
    final LottieAnimationView lottieView;
    final StickerModel model;
    final TextView label;

    RemoveAnimationListener(StickerCategoryAdapter adapter, ImageView view, ViewGroup group, LottieAnimationView lottieView, StickerModel model, TextView label) {
        super();
        this.adapter = adapter;
        this.view = view;
        this.group = group;
        this.lottieView = lottieView;
        this.model = model;
        this.label = label;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // INVISIBLE rather than GONE keeps the icon's layout space, so the views around it in the
        // container do not shift while the overlay covers it.
        this.view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.group.removeView(this.lottieView);
        StickerCategoryAdapter.revealItem(this.view, this.label);
    }
}
