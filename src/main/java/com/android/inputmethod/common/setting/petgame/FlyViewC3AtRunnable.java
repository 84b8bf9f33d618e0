/*
 * Deferred call that flies petViewAlt along a curve from integer pixel start coordinates to the
 * point at 161dp, 264dp; PetGameUtils.flyView builds the path and animation.
 */
package com.android.inputmethod.common.setting.petgame;

/**
 * petViewAlt 从给定坐标沿曲线飞向目标位置
 */
final class FlyViewC3AtRunnable implements Runnable {
    private final PetGameActivity activity;
    private final int startX;
    private final int startY;

    FlyViewC3AtRunnable(PetGameActivity activity, int startX, int startY) {
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
    }

    @Override public final void run() {
        PetGameActivity a = this.activity;
        PetGameUtils.flyView(a.petViewAlt, startX, startY, 161.0f, 264.0f);
    }
}
