/*
 * Drives the second child of a ResizeView with raw touch events. It checks that the frame's layout
 * height follows the drag up to a bound, and that the listener hears of the height only when the
 * finger is lifted.
 */
package com.android.inputmethod.common.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResizeViewTest {
    @Test
    public void draggingTheHandleResizesWithinBoundsAndReportsOnRelease() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        final int[] reported = {0};
        // The listener keeps the last reported height in a one-element array, because an anonymous
        // class can capture only effectively final locals.
        ResizeView resizeView = new ResizeView(activity, 300, 200, 400, new ResizeView.ResizeListener() {
            @Override
            public void onHeightChanged(int height) {
                reported[0] = height;
            }

            @Override
            public void onClose() {
            }
        });
        activity.setContentView(resizeView);
        View frame = resizeView.findViewById(b.keyboard.R.id.resize_frame);
        View handle = resizeView.getChildAt(1);

        handle.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 500, 0));
        // Moving 50 px up, from y=500 to 450, is expected to give 350, which is the 300 passed in
        // plus the 50 moved.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 0, 450, 0));
        assertEquals(350, frame.getLayoutParams().height);
        // A move to y=200 would be 300 px up, or 600 in all. The height is expected to stop at
        // 400, the last size argument, and nothing is reported while the finger moves.
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 0, 200, 0));
        assertEquals(0, reported[0]);
        handle.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, 0, 200, 0));

        // On release, the capped 400 is both the frame's height and the height reported.
        assertEquals(400, frame.getLayoutParams().height);
        assertEquals(400, reported[0]);
    }
}
