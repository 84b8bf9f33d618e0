/*
 * Holder for the move, translate, rotate and update animators of one animated item, so they can be
 * stored and handled as a unit. It also carries start, end, elapsed and last time values, which
 * start at zero and are left for callers to set.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;

public final class GrabsAnimators {
    long startTime = 0;
    long endTime = 0;
    long elapsedTime = 0;
    long lastTime = 0;
    ObjectAnimator moveAnimator;
    ObjectAnimator translateAnimator;
    ObjectAnimator rotateAnimator;
    ValueAnimator updateAnimator;

    public GrabsAnimators(ObjectAnimator moveAnimator,
                          ObjectAnimator translateAnimator,
                          ObjectAnimator rotateAnimator,
                          ValueAnimator updateAnimator) {
        this.moveAnimator = moveAnimator;
        this.translateAnimator = translateAnimator;
        this.rotateAnimator = rotateAnimator;
        this.updateAnimator = updateAnimator;
    }
}
