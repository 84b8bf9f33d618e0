/*
 * Deferred call that flies petViewAlt from float pixel start coordinates to the point at 16dp,
 * 67dp through PetGameUtils.flyView, which builds the curve and animation.
 */
package com.android.inputmethod.common.setting.petgame;

/**
 * petViewAlt 沿曲线飞向目标位置的动画
 */
final class FlyViewC3Runnable implements Runnable {
    private final PetGameActivity activity;
    private final float startX;
    private final float startY;
    
    FlyViewC3Runnable(PetGameActivity activity, float startX, float startY) {
        this.activity = activity;
        this.startX = startX;
        this.startY = startY;
    }

    @Override
    public final void run() {
        PetGameUtils.flyView(activity.petViewAlt, startX, startY, 16.0f, 67.0f);
    }
}
