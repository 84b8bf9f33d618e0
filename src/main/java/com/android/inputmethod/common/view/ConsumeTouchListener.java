/*
 * Consumes every touch event on the view it is attached to by returning true, so the view's own
 * touch handling never runs.
 */
package com.android.inputmethod.common.view;

import android.view.MotionEvent;
import android.view.View;

public final class ConsumeTouchListener implements View.OnTouchListener {

    final ResizeView resizeView;

    public ConsumeTouchListener(ResizeView resizeView) {
        this.resizeView = resizeView;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return true;
    }
}
