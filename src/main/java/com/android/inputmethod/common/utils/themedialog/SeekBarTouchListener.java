/*
 * Touch listener that lets a larger surrounding view steer a SeekBar. A touch near the bar is
 * rewritten into an event at the bar's vertical centre and passed to the bar's own onTouchEvent.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

public final class SeekBarTouchListener implements View.OnTouchListener {

    private final SeekBar seekBar;

    public SeekBarTouchListener(SeekBar seekBar) {
        this.seekBar = seekBar;
    }

    // Forwards touches within 500px above or below the seek bar to it, clamped to its width.
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean handled = false;
        Rect rect = new Rect();
        seekBar.getHitRect(rect);
        float y;
        // Touches farther out return false, so the touched view's normal handling still runs.
        if (event.getY() < ((float) (rect.top - 500)) || event.getY() > ((float) (rect.bottom + 500))) {
            return handled;
        }
        float padding = 0.0f;
        y = (float) (rect.top + (rect.height() / 2));
        // Example, with a hit rect left of 20 and width 300: touch x 10 gives -10 and is sent as
        // 0, x 400 gives 380 and is sent as 300, and x 170 is sent as 150.
        float x = (event.getX() - ((float) rect.left)) - 0.0f;
        if (x >= 0.0f) {
            if (x <= ((float) rect.width())) {
                padding = x;
            } else {
                padding = (float) rect.width();
            }
        }
        // Down time, event time, action and meta state are kept, so DOWN, MOVE and UP still reach
        // the bar as a single gesture.
        return seekBar.onTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), padding, y, event.getMetaState()));
    }
}
