/*
 * Records each view animation in the adapter's shared animations collection at the moment it
 * starts, so the adapter keeps hold of the animations this listener was attached to.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Animation;

import com.android.inputmethod.common.listener.SimpleAnimationListener;

final class AnimationAddedListener extends SimpleAnimationListener {
    final StickerCategoryAdapter adapter;

    AnimationAddedListener(StickerCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStarted(Animation animation) {
        this.adapter.animations.add(animation);
    }
}
