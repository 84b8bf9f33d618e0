/*
 * Time curve for a fade that catches up in the last 40% of the run; e.g. input 0.8 gives 1 -
 * 0.2/0.4 = 0.5, and input 1 gives 1.
 */
package app.keyboard.ui.sticker;

import android.view.animation.Interpolator;

final class DelayedFadeInterpolator implements Interpolator {
    final StickerCategoryActivity activity;
    DelayedFadeInterpolator(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    // Stays at 0 until 60% through, then rises linearly to 1.
    @Override
    public float getInterpolation(float input) {
        return input > 0.6f ? 1.0f - (1.0f - input) / 0.4f : 0.0f;
    }
}
