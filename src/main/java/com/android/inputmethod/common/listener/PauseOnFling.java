/*
 * Pauses Glide requests while a RecyclerView scrolls fast, and resumes them when it slows or
 * stops. In RecyclerView, scroll state 1 is dragging, so the flag is set only while the user
 * drags. The speed checks in onScrolled therefore run only while the list is idle or settling.
 */
package com.android.inputmethod.common.listener;

import android.support.v7.widget.RecyclerView;

public class PauseOnFling extends RecyclerView.OnScrollListener {
    private boolean flinging = false;
    private final com.bumptech.glide.RequestManager requestManager;

    public PauseOnFling(com.bumptech.glide.RequestManager requestManager) {
        this.requestManager = requestManager;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        this.flinging = newState == 1;
        if (!this.requestManager.isPaused()) {
            return;
        }
        if (newState == 1 || newState == 0) {
            this.requestManager.resumeRequests();
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (!this.flinging) {
            int abs = Math.abs(dy);
            boolean e = this.requestManager.isPaused();
            // The thresholds form a band. Requests resume below 80 px per step and pause above
            // 120, and between the two the current state is kept. For example, dy 100 while paused
            // stays paused.
            if (e && abs < 80) {
                this.requestManager.resumeRequests();
            } else if (!e && ((float) 120) < ((float) abs)) {
                this.requestManager.pauseRequests();
            }
        }
    }
}
