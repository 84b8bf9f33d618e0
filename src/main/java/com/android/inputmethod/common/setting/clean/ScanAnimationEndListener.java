package com.android.inputmethod.common.setting.clean;

import android.view.animation.Animation;

import com.android.inputmethod.common.utils.ClickUtils;
import com.android.inputmethod.common.utils.PreferenceStore;

/**
 * 进入扫描界面 - 触摸监听 - 动画结束监听
 */
final class ScanAnimationEndListener implements Animation.AnimationListener {
    final ScanTouchListener touchListener;

    ScanAnimationEndListener(ScanTouchListener scanTouchListener) {
        this.touchListener = scanTouchListener;
    }

    /**
     * Notifies the repetition of the animation.
     *
     * @param animation The animation which was repeated.
     */
    @Override
    public final void onAnimationRepeat(Animation animation) {

    }

    /**
     * Notifies the start of the animation.
     *
     * @param animation The started animation.
     */
    @Override
    public final void onAnimationStart(Animation animation) {

    }

    /**
     * Notifies the end of the animation. This callback is not invoked
     * for animations with repeat count set to INFINITE.
     *
     * @param animation The animation which reached its end.
     */
    @Override
    public final void onAnimationEnd(Animation animation) {
        // A repeat tap inside the ClickUtils interval stops here without recording a time or
        // starting a boost.
        if (ClickUtils.isFastDoubleClick(touchListener.activity.boostButton.getId())) {
            return;
        }
        // The time is stored in epoch milliseconds under "last_boost_time" before the boost
        // starts.
        PreferenceStore.getInstance().put("last_boost_time", System.currentTimeMillis());

        touchListener.activity.startBoost();
    }

}
