/*
 * A touch listener that scales a view around its center on DOWN, and animates it back over 120 ms
 * on UP or CANCEL. It calls onClick in both of those cases. The default scale is 0.9, while the
 * byte constructor uses 1.2, so the view grows instead of shrinking.
 */
package com.android.inputmethod.common.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public abstract class ShrinkTouchListener implements View.OnTouchListener {
    private float scale;

    public abstract void onClick(View view);

    public abstract void onPressDown(View view, MotionEvent motionEvent);

    public abstract void onPressStart(Animation animation);

    public ShrinkTouchListener() {
        this.scale = 0.9f;
    }

    public ShrinkTouchListener(byte b) {
        this.scale = 1.2f;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Every branch returns false, so the view's own onTouchEvent also sees each event. Later
        // events of the gesture arrive only if that handling consumes DOWN.
        switch (motionEvent.getAction()) {
            case 0:
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, this.scale, 1.0f, this.scale, 1, 0.5f, 1, 0.5f);
                scaleAnimation.setFillAfter(true);
                scaleAnimation.setDuration(0);
                view.startAnimation(scaleAnimation);
                onPressStart(scaleAnimation);
                onPressDown(view, motionEvent);
                return false;
            case 1:
            case 3:
                ScaleAnimation scaleAnimation2 = new ScaleAnimation(this.scale, 1.0f, this.scale, 1.0f, 1, 0.5f, 1, 0.5f);
                scaleAnimation2.setDuration(120);
                view.startAnimation(scaleAnimation2);
                onPressStart(scaleAnimation2);
                onClick(view);
                return false;
            default:
                return false;
        }
    }
}
