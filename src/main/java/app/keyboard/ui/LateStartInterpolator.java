package app.keyboard.ui;

import android.view.animation.Interpolator;

final class LateStartInterpolator implements Interpolator {
    final MainActivityTwo activity;

    // Stays at 0 for the first 75% of the animation, then rises linearly to 1.
    @Override
    public final float getInterpolation(float input) {
        if (input > 0.75F) {
            // Example: input 0.875 gives 1 - 0.125 / 0.25 = 0.5, and input 1 gives 1.
            input = 1.0F - (1.0F - input) / 0.25F;
        } else {
            input = 0.0F;
        }
        return input;
    }

    LateStartInterpolator(MainActivityTwo activity) {
        this.activity = activity;
    }

}
