package app.keyboard.ui.sticker;

import android.view.animation.Interpolator;

final class LateFadeInterpolator implements Interpolator {
    final StickerCategoryActivity activity;
    LateFadeInterpolator(StickerCategoryActivity activity) {
        this.activity = activity;
    }

    // Stays at 0 until three quarters through, then rises linearly to 1.
    @Override
    public float getInterpolation(float input) {
        return input > 0.75f ? 1.0f - (1.0f - input) / 0.25f : 0.0f;
    }
}
