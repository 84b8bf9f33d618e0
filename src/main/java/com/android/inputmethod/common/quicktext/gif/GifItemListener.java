/*
 * Touch listener for a GIF item that adds each shrink animation to the adapter's list, schedules a
 * delayed message when the item is pressed, and on click cancels that message and posts runnables
 * that dismiss the popup and refresh the adapter. The press and click paths share the adapter's
 * handler and key the message by messageWhat with the pressed view as its object. A click that
 * arrives before the 100 ms delay ends therefore removes the press message before it is handled.
 */
package com.android.inputmethod.common.quicktext.gif;

import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ShrinkTouchListener;
import com.android.inputmethod.common.utils.ActivityUtils;

final class GifItemListener extends ShrinkTouchListener {

    final GifRecyclerAdapter adapter;
    final int messageWhat;

    GifItemListener(final GifRecyclerAdapter adapter,
        final int messageWhat) {
        this.adapter = adapter;
        this.messageWhat = messageWhat;
    }

    @Override
    public void onPressStart(final Animation animation) {
        this.adapter.animations.add(animation);
    }

    @Override
    public void onPressDown(final View view, final MotionEvent event) {
        final Message message =
            ActivityUtils.obtainMessage(this.messageWhat, view);
        // The touch position is stored as raw screen coordinates, truncated to int, in arg1 and
        // arg2 for the handler to read.
        message.arg1 = (int) event.getRawX();
        message.arg2 = (int) event.getRawY();
        this.adapter.handler.sendMessageDelayed(
            message,
            100L
        );
    }

    @Override
    public void onClick(final View view) {
        if (this.adapter.popup != null) {
            this.adapter.handler.postDelayed(
                new ItemDismissRunnable(this),
                10L
            );
        }
        // Matching on both what and the view object drops only this item's pending press message.
        this.adapter.handler.removeMessages(
            this.messageWhat,
            view
        );
        if (this.adapter.repeating) {
            this.adapter.handler.postDelayed(
                new ItemRefreshRunnable(this),
                10L
            );
        }
    }
}
