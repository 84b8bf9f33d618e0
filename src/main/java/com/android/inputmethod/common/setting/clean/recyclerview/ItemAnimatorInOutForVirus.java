package com.android.inputmethod.common.setting.clean.recyclerview;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * Fades list rows in as they come and out as they go, and tells its listener once, when the
 * animations that follow setOnAnimationEndListener have all finished.
 */
public class ItemAnimatorInOutForVirus extends DefaultItemAnimator implements RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {

    public interface OnAnimationEndListener {
        void onAnimationEnd();
    }

    private OnAnimationEndListener onAnimationEndListener;

    public void setOnAnimationEndListener(OnAnimationEndListener listener) {
        this.onAnimationEndListener = listener;
    }

    @Override
    public void runPendingAnimations() {
        super.runPendingAnimations();
        isRunning(this);
    }

    @Override
    public void onAnimationsFinished() {
        OnAnimationEndListener listener = onAnimationEndListener;
        onAnimationEndListener = null;
        if (listener != null) {
            listener.onAnimationEnd();
        }
    }
}
