package com.android.inputmethod.common.utils;

import android.graphics.drawable.StateListDrawable;

/**
 * The thumb of a FixCrashSeekBar: one drawable for each state of the bar.
 */
public final class SeekBarUtils {
    private SeekBarUtils() {
    }

    /**
     * The state sets a thumb drawable is added for, in the order the callers add them: pressed,
     * then enabled, then disabled.
     */
    public static final class State {
        public static final int[] STATE_PRESSED = {android.R.attr.state_pressed};
        public static final int[] STATE_NORMAL = {android.R.attr.state_enabled};
        public static final int[] STATE_DISABLED = {-android.R.attr.state_enabled};

        private State() {
        }
    }

    /**
     * Takes addState(State.X, drawable) for each state and shows the one that the bar's state
     * matches.
     */
    public static class ThumbStateDrawable extends StateListDrawable {
    }
}
