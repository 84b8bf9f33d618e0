package com.android.inputmethod.common.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch listener that reports a tap: a press released inside the view calls onTouchClick. The
 * view gets no touches while it is disabled, so a disabled view never reports one.
 */
public abstract class TouchClickListener implements View.OnTouchListener {

    public abstract void onTouchClick();

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                view.setPressed(true);
                return true;
            case MotionEvent.ACTION_UP:
                view.setPressed(false);
                if (motionEvent.getX() >= 0 && motionEvent.getX() <= view.getWidth()
                        && motionEvent.getY() >= 0 && motionEvent.getY() <= view.getHeight()) {
                    onTouchClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                view.setPressed(false);
                return true;
            default:
                return false;
        }
    }
}
