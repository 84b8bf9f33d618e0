package com.android.inputmethod.common.setting.clean;

import android.animation.Animator;
import android.view.View;

/**
 * 顶部卡片 - 动画开始时显示
 */
final class VisibilityOnStartListener implements Animator.AnimatorListener {

    /**
     * Shown from the start callback so both views can stay hidden until the animation actually
     * begins.
     */
    final TopCardFragment fragment;

    VisibilityOnStartListener(TopCardFragment topCardFragment) {
        this.fragment = topCardFragment;
    }

    /**
     * Notifies the start of the animation.
     *
     * @param animator The started animation.
     */
    @Override
    public final void onAnimationStart(Animator animator) {
        // Visibility is only changed here; cancel and end leave both views as they are, so a
        // cancelled animation still leaves them visible.
        fragment.viewHolder.cardLayout.setVisibility(View.VISIBLE);
        fragment.viewHolder.cardView.setVisibility(View.VISIBLE);
    }

    /**
     * Notifies the cancellation of the animation.
     *
     * @param animator The animation which was canceled.
     */
    @Override
    public final void onAnimationCancel(Animator animator) {

    }

    /**
     * Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animator The animation which reached its end.
     */
    @Override
    public final void onAnimationEnd(Animator animator) {

    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animator The animation which was repeated.
     */
    @Override
    public final void onAnimationRepeat(Animator animator) {

    }
}
