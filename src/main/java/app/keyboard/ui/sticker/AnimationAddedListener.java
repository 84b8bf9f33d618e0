package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.TrackedAnimationListener;

final class AnimationAddedListener extends TrackedAnimationListener {
    final StickerCategoryAdapter adapter;

    AnimationAddedListener(StickerCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void track(Animation animation) {
        this.adapter.animations.add(animation);
    }
}
