package com.android.inputmethod.common.setting.clean;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import b.keyboard.R;

/**
 * 进入扫描界面 - 触摸监听
 */
final class ScanTouchListener implements View.OnTouchListener {

    final BoostScanActivity activity;

    ScanTouchListener(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    /**
     * Called when a touch event is dispatched to a view. This allows listeners to
     * get a chance to respond before the target view.
     *
     * @param v     The view the touch event has been dispatched to.
     * @param event The MotionEvent object containing full information about
     *              the event.
     * @return True if the listener has consumed the event, false otherwise.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Press plays R.anim.r. Release plays R.anim.s, which alone carries the end listener, so
        // the boost starts after the release animation finishes.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.r);
            activity.boostButton.startAnimation(activity.buttonAnimation);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            activity.buttonAnimation = AnimationUtils.loadAnimation(activity, R.anim.s);
            activity.buttonAnimation.setAnimationListener(new ScanAnimationEndListener(this));

            activity.boostButton.startAnimation(activity.buttonAnimation);
        }

        event.getAction();
        // Every event is consumed, so no click listener on the view fires; ACTION_CANCEL starts no
        // animation.
        return true;
    }

}
