package app.keyboard.ui;

import android.view.animation.Interpolator;

final class MidLateInterpolator implements Interpolator {
    final MainActivityTwo activity;

    // Stays at 0 for the first 60% of the animation, then rises linearly to 1.
    @Override
    public final float getInterpolation(float input) {
        if (input > 0.6F) {
            // Example: input 0.8 gives 1 - 0.2 / 0.4 = 0.5, and input 1 gives 1.
            input = 1.0F - (1.0F - input) / 0.4F;
        } else {
            input = 0.0F;
        }
        return input;
    }

    MidLateInterpolator(MainActivityTwo activity) {
        this.activity = activity;
    }
}
