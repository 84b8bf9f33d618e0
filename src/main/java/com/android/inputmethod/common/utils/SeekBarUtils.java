package com.android.inputmethod.common.utils;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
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
    /**
     * A round thumb size px wide: the drawable as a disc inside a ring ringWidth px wide of a
     * faint dark colour, which keeps a light disc visible on a light bar.
     */
    public static LayerDrawable createThumbDrawable(GradientDrawable drawable, int size, int ringWidth) {
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0x33000000);
        ring.setSize(size, size);
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setSize(size - 2 * ringWidth, size - 2 * ringWidth);
        LayerDrawable thumb = new LayerDrawable(new Drawable[]{ring, drawable});
        thumb.setLayerInset(1, ringWidth, ringWidth, ringWidth, ringWidth);
        return thumb;
    }
}
