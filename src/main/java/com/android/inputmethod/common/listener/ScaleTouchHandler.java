/*
 * A touch listener that shrinks a view to 0.9 on DOWN. On UP or CANCEL it bounces the view back
 * through 1.05 to 1.0, and it calls onClick only for UP. ScaleUpListener chains the bounce's
 * second stage when the first one ends.
 */
package com.android.inputmethod.common.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public abstract class ScaleTouchHandler implements View.OnTouchListener {
    public abstract void onClick(View view);

    public abstract void onPressStart(Animation animation);

    /**
     * The handler makes no bounds check, so an UP outside the view still calls onClick. MOVE and
     * every other action return false.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setDuration(0);
                view.startAnimation(scaleAnimation);
                onPressStart(scaleAnimation);
                return true;
            case 1:
                animateBounce(view);
                onClick(view);
                return true;
            case 3:
                animateBounce(view);
                return true;
            default:
                return false;
        }
    }

    private void animateBounce(View view) {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, 1, 0.5f, 1, 0.5f);
        scaleAnimation.setDuration(120);
        ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, 1, 0.5f, 1, 0.5f);
        scaleAnimation2.setDuration(80);
        scaleAnimation.setAnimationListener(new ScaleUpListener(this, view, scaleAnimation2));
        view.startAnimation(scaleAnimation);
        // Both bounce stages are reported to onPressStart right away, before the second stage has
        // started.
        onPressStart(scaleAnimation);
        onPressStart(scaleAnimation2);
    }
}
