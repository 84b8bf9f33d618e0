/*
 * Maps animation progress so that motion is held back and then compressed into the end of the run.
 * It keeps a ThemeCategoryActivity reference, but the mapping depends only on the input.
 */
package app.keyboard.ui.theme;

import android.view.animation.Interpolator;

final class DelayedInterpolator
    implements Interpolator
{

    final ThemeCategoryActivity activity;

    // 前 75% 保持为 0，之后在剩余 25% 内线性升到 1
    @Override
    public final float getInterpolation(float f)
    {
        if (f > 0.75F)
        {
            // Example: f = 0.875 gives 1 - 0.125 / 0.25 = 0.5, halfway through the last stretch,
            // and f = 1 gives 1.
            return 1.0F - (1.0F - f) / 0.25F;
        } else
        {
            return 0.0F;
        }
    }

    DelayedInterpolator(ThemeCategoryActivity themecategoryactivity)
    {
        activity = themecategoryactivity;
    }
}
