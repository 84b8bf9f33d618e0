package com.android.inputmethod.common.setting.clean;

import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;

import com.android.inputmethod.common.utils.ScreenUtils;

/**
 * 进入扫描界面 列表滚动监听
 */
final class ScanScrollListener extends RecyclerView.OnScrollListener {

    final BoostScanActivity activity;

    ScanScrollListener(BoostScanActivity boostScanActivity) {
        this.activity = boostScanActivity;
    }

    /**
     * Callback method to be invoked when RecyclerView's scroll state changes.
     *
     * @param recyclerView The RecyclerView whose scroll state has changed.
     * @param newState     The updated scroll state. One of {@link RecyclerView#SCROLL_STATE_IDLE},
     *                     {@link RecyclerView#SCROLL_STATE_DRAGGING} or {@link RecyclerView#SCROLL_STATE_SETTLING}.
     */
    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);

    }

    /**
     * Callback method to be invoked when the RecyclerView has been scrolled. This will be
     * called after the scroll has completed.
     * <p>
     * This callback will also be called if visible item range changes after a layout
     * calculation. In that case, dx and dy will be 0.
     *
     * @param recyclerView The RecyclerView which scrolled.
     * @param dx           The amount of horizontal scroll.
     * @param dy           The amount of vertical scroll.
     */
    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // A positive dy means scrolling down; zero falls into the other branch. Each branch resets
        // the opposite distance, so only continuous scrolling in one direction reaches the 30 px
        // threshold.
        if (dy > 0) {
            activity.downScrollDistance += dy;
            activity.upScrollDistance = 0;

            // The buttonVisible check lets the hide happen once per direction change. Further
            // downward scrolling does nothing until the button is shown again.
            if (activity.downScrollDistance > 30 && activity.buttonVisible) {
                activity.buttonHidden = true;
                activity.buttonVisible = false;

                // The hide animator is created on first use and reused after that.
                if (activity.hideButtonAnimator == null) {

                    // A running show animation is cancelled so two animators do not drive
                    // translationY at once.
                    if (activity.showButtonAnimator != null && activity.showButtonAnimator.isRunning()) {
                        activity.showButtonAnimator.cancel();
                    }

                    // The button slides 100 dp down over 300 ms.
                    activity.hideButtonAnimator = ObjectAnimator.ofFloat(activity.boostButton, "TranslationY", 0, ScreenUtils.dpToPx(100f));
                    activity.hideButtonAnimator.setDuration(300);
                    activity.hideButtonAnimator.start();
                    activity.animators.add(activity.hideButtonAnimator);
                } else {
                    // If the hide animation is already running, it is left alone rather than
                    // restarted.
                    if (!activity.hideButtonAnimator.isRunning()) {
                        if (activity.showButtonAnimator != null && activity.showButtonAnimator.isRunning()) {
                            activity.showButtonAnimator.cancel();
                        }
                        activity.hideButtonAnimator.start();
                        activity.animators.add(activity.hideButtonAnimator);
                    }
                }
            }

        } else {
            // Upward scrolling gives negative dy, so the distance grows more negative.
            activity.upScrollDistance += dy;
            activity.downScrollDistance = 0;

            // This needs more than 30 px of continuous upward scrolling, and only acts while the
            // button is hidden.
            if (activity.upScrollDistance < -30 && activity.buttonHidden) {
                activity.buttonHidden = false;
                activity.buttonVisible = true;

                if (activity.showButtonAnimator == null) {

                    // A running hide animation is cancelled so two animators do not drive
                    // translationY at once.
                    if (activity.hideButtonAnimator != null && activity.hideButtonAnimator.isRunning()) {
                        activity.hideButtonAnimator.cancel();
                    }

                    // The button returns from 100 dp down to its resting position over 300 ms.
                    activity.showButtonAnimator = ObjectAnimator.ofFloat(activity.boostButton, "TranslationY", ScreenUtils.dpToPx(100f), 0);
                    activity.showButtonAnimator.setDuration(300);
                    activity.showButtonAnimator.start();
                    activity.animators.add(activity.showButtonAnimator);
                } else {
                    if (!activity.showButtonAnimator.isRunning()) {
                        if (activity.hideButtonAnimator != null && activity.hideButtonAnimator.isRunning()) {
                            activity.hideButtonAnimator.cancel();
                        }
                        activity.showButtonAnimator.start();
                        activity.animators.add(activity.showButtonAnimator);
                    }
                }
            }
        }
    }

}
