/*
 * Lets the user drag to resize targetView between minHeight and maxHeight. Drag state lives in the
 * shared ResizeView fields lastTouchY and currentHeight. A down event records the start Y, and
 * each move changes the height by the vertical distance and applies it to the target's layout
 * params. The up event reports the final height to the resize listener and focuses focusView.
 * Every event is consumed.
 */
package com.android.inputmethod.common.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

public final class ResizeTouchListener implements View.OnTouchListener {

    final ResizeView resizeView;
    final View focusView;
    final int maxHeight;
    final int minHeight;
    final View targetView;
    final int margin;

    public ResizeTouchListener(ResizeView resizeView, View focusView, int maxHeight, int minHeight,
                               View targetView, int margin) {
        this.resizeView = resizeView;
        this.focusView = focusView;
        this.maxHeight = maxHeight;
        this.minHeight = minHeight;
        this.targetView = targetView;
        this.margin = margin;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        final int action = motionEvent.getAction();
        switch (action) {
            // Action codes 0, 1 and 2 are MotionEvent's DOWN, UP and MOVE. Raw screen Y is used,
            // so the view moving under the finger does not skew the deltas.
            case 0:
                resizeView.lastTouchY = (int) motionEvent.getRawY();
                break;
            case 1:
                if (resizeView.resizeListener != null) {
                    resizeView.resizeListener.onHeightChanged(resizeView.currentHeight);
                    focusView.setFocusable(true);
                    focusView.setFocusableInTouchMode(true);
                    focusView.requestFocus();
                }
                break;
            case 2: {
                // Dragging up grows the view, dragging down shrinks it, within the given bounds
                final int rawY = (int) motionEvent.getRawY();
                final float deltaY = rawY - resizeView.lastTouchY;
                resizeView.lastTouchY = rawY;
                // For example, lastTouchY 500 and rawY 480 give a deltaY of -20, so the height
                // grows by 20 before clamping.
                resizeView.currentHeight -= (int) deltaY;
                if (resizeView.currentHeight > maxHeight) {
                    resizeView.currentHeight = maxHeight;
                }
                if (resizeView.currentHeight < minHeight) {
                    resizeView.currentHeight = minHeight;
                }
                // The cast needs targetView's parent to be a RelativeLayout.
                final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) targetView.getLayoutParams();
                layoutParams.height = resizeView.currentHeight;
                layoutParams.setMargins(0, margin / 2, 0, 0);
                targetView.setLayoutParams(layoutParams);
                break;
            }
            default:
                break;
        }
        return true;
    }
}
