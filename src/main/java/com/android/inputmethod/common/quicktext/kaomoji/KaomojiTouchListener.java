/*
 * Shrink touch listener for kaomoji labels that only hands each press animation to the adapter's
 * list so it can be cancelled later; its press-down and click callbacks do nothing.
 */
package com.android.inputmethod.common.quicktext.kaomoji;

import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.android.inputmethod.common.listener.ShrinkTouchListener;

final class KaomojiTouchListener extends ShrinkTouchListener {

    final KaomojiRecyclerAdapter adapter;

    KaomojiTouchListener(final KaomojiRecyclerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onPressStart(final Animation animation) {
        this.adapter.animations.add(animation);
    }

    @Override
    public void onPressDown(View v, MotionEvent event) {

    }

    @Override
    public void onClick(View v) {

    }

}
