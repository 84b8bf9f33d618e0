/*
 * Handles gestures that start on the space bar: a long press opens the language picker popup, and
 * a horizontal fling sends a left or right swipe code through the keyboard action listener. The
 * caller sets currentKey, keyboardListener and view before events arrive. onDown records whether
 * the pressed key's code is 32 (space), and the long-press and fling handlers act only when it is.
 * Every handler returns false except a handled fling or tap.
 */
package com.android.inputmethod.common.view;

import android.annotation.SuppressLint;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.android.inputmethod.keyboard.KeyboardActionListener;
import com.android.inputmethod.keyboard.KeyboardKey;
import keyboard.ui.setting.language.LanguageSelectPopup;

public final class KeyboardGestureListener implements GestureDetector.OnGestureListener {

    public KeyboardActionListener keyboardListener;
    public KeyboardKey currentKey;
    public View view;
    /**
     * Set when a fling sends a swipe code and cleared when a space fling does not. onDown does not
     * reset it, so its value carries over into the next gesture.
     */
    private boolean flingHandled;
    private boolean spacePressed;
    /** The gesture's long press opened the language popup: its release types nothing. */
    public boolean popupShown;

    public KeyboardGestureListener() {
        spacePressed = false;
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onLongPress(MotionEvent motionEvent) {
        if (spacePressed) {
            LanguageSelectPopup.show(view);
            popupShown = true;
        }
    }

    @Override
    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent motionEvent) {
    }

    @Override
    public boolean onDown(MotionEvent motionEvent) {
        popupShown = false;
        if (currentKey != null) {
            if (currentKey.mCode == 32) {
                spacePressed = true;
                return false;
            }
        }
        spacePressed = false;
        return false;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float xVelocity, float yVelocity) {
        if (spacePressed && motionEvent != null && motionEvent2 != null) {
            float x = motionEvent.getX();
            float x2 = motionEvent2.getX();
            if (keyboardListener != null && currentKey != null) {
                // Swipe left on the space bar
                if (!(x - x2 <= 60.0f) && !(Math.abs(xVelocity) <= 0.0f)) {
                    flingHandled = true;
                    keyboardListener.onCodeInput(-23, currentKey.getX(), currentKey.getY(), false);
                    return true;
                }
                // Swipe right on the space bar
                if (x2 - x > 60.0f && Math.abs(xVelocity) > 0.0f) {
                    flingHandled = true;
                    keyboardListener.onCodeInput(-22, currentKey.getX(), currentKey.getY(), false);
                    return true;
                }
            }
            flingHandled = false;
            return false;
        }
        return false;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent motionEvent) {
        // A tap types a space (32) only while flingHandled is still set.
        if (flingHandled && keyboardListener != null && spacePressed && currentKey != null) {
            keyboardListener.onCodeInput(32, currentKey.getX(), currentKey.getY(), false);
            return true;
        }
        return false;
    }
}
