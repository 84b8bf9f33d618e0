package com.android.inputmethod.common.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * An Animation.AnimationListener whose callbacks do nothing, so subclasses override only the ones
 * they need. As a touch listener it presses the view to 90% on down and springs it back on up or
 * cancel; each animation it starts goes to onAnimationStarted. Touches return false, so the view's
 * own click still runs.
 */
public abstract class SimpleAnimationListener implements Animation.AnimationListener, View.OnTouchListener {

    public void onAnimationStarted(Animation animation) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ScaleAnimation press = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
                press.setFillAfter(true);
                press.setDuration(0);
                view.startAnimation(press);
                onAnimationStarted(press);
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                ScaleAnimation release = new ScaleAnimation(0.9f, 1.0f, 0.9f, 1.0f, 1, 0.5f, 1, 0.5f);
                release.setDuration(120);
                view.startAnimation(release);
                onAnimationStarted(release);
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
