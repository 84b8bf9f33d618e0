/*
 * A touch listener that shrinks a view on press and springs it back on release or cancel,
 * reporting animation phases and the release to subclasses. The cancelled flag tracks one gesture:
 * DOWN clears it, and a MOVE outside the view's bounds sets it. UP calls onRelease only when the
 * gesture was not cancelled. The byte constructor turns the animations off but keeps onRelease.
 */
package com.android.inputmethod.common.listener;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public abstract class PressAnimationListener implements View.OnTouchListener, Animation.AnimationListener {
    private boolean cancelled;
    private boolean animated;

    public abstract void onBounceEnd(Animation animation);

    public abstract void onBounceStart(Animation animation);

    public abstract void onRelease();

    public PressAnimationListener() {
        this.animated = true;
    }

    public PressAnimationListener(byte b) {
        this.animated = false;
    }

    public void cancel(View view) {
        this.cancelled = true;
        animateBounce(view);
    }

    /**
     * Actions 0 to 3 are MotionEvent DOWN, UP, MOVE and CANCEL. Once the gesture is cancelled,
     * MOVE and UP return false until the next DOWN.
     */
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case 0:
                this.cancelled = false;
                animatePress(view);
                return true;
            case 1:
                if (this.cancelled) {
                    return false;
                }
                animateBounce(view);
                onRelease();
                return true;
            case 2:
                if (this.cancelled) {
                    return false;
                }
                // Finger moved outside the view: cancel the press
                if (motionEvent.getX() < 0.0f || motionEvent.getX() > ((float) view.getWidth()) || motionEvent.getY() < 0.0f || motionEvent.getY() > ((float) view.getHeight())) {
                    cancel(view);
                    this.cancelled = true;
                    return false;
                }
                return true;
            case 3:
                cancel(view);
                return true;
            default:
                return false;
        }
    }

    private void animateBounce(View view) {
        if (this.animated) {
            // Pivot type 1 is RELATIVE_TO_SELF, so 0.5 scales the view around its center. Stage
            // one goes from 0.9 to 1.05 in 120 ms. When it ends, PressBounceEndListener starts
            // stage two, which goes from 1.05 to 1.0 in 80 ms.
            ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.05f, 0.9f, 1.05f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setDuration(120);
            ScaleAnimation scaleAnimation2 = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f, 1, 0.5f, 1, 0.5f);
            scaleAnimation2.setDuration(80);
            scaleAnimation.setAnimationListener(new PressBounceEndListener(this, view, scaleAnimation2));
            // onBounceStart is called directly for stage one and through onAnimationStart for
            // stage two. onBounceEnd comes from PressBounceEndListener for stage one and from
            // onAnimationEnd for stage two.
            scaleAnimation2.setAnimationListener(this);
            view.startAnimation(scaleAnimation);
            onBounceStart(scaleAnimation);
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        onBounceStart(animation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        onBounceEnd(animation);
    }

    public void animatePress(View view) {
        if (this.animated) {
            // A zero-duration scale to 0.9 with fillAfter holds the pressed size until the bounce
            // replaces it. Because this listener is attached, the press also triggers
            // onBounceStart and onBounceEnd.
            ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f, 1, 0.5f, 1, 0.5f);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(0);
            scaleAnimation.setAnimationListener(this);
            view.startAnimation(scaleAnimation);
        }
    }
}
