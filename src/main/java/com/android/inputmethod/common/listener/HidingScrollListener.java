package com.android.inputmethod.common.listener;

import android.support.v7.widget.RecyclerView;

/**
 * Calls onHide when the list scrolls more than 20 px in one step, in either direction.
 */
public abstract class HidingScrollListener extends RecyclerView.OnScrollListener {
    private static final int HIDE_THRESHOLD = 20;

    public abstract void onHide();

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (Math.abs(dy) > HIDE_THRESHOLD) {
            onHide();
        }
    }
}
