package com.android.inputmethod.common.utils.transform;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Banner pages shrink and fade as they leave the centre: the page in view is at full size, a page
 * one width away at MIN_SCALE and MIN_ALPHA, and pages further out are hidden.
 */
public final class ZoomOutPageTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;
    private static final float MIN_ALPHA = 0.5f;

    @Override
    public void transformPage(View page, float position) {
        if (position < -1.0f || position > 1.0f) {
            page.setAlpha(0.0f);
            return;
        }
        float scale = Math.max(MIN_SCALE, 1.0f - Math.abs(position));
        // Pulls the shrunk page back towards the centre by the room that the scale frees.
        float horizontalMargin = page.getWidth() * (1.0f - scale) / 2.0f;
        page.setTranslationX(position < 0 ? horizontalMargin : -horizontalMargin);
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(MIN_ALPHA + (scale - MIN_SCALE) / (1.0f - MIN_SCALE) * (1.0f - MIN_ALPHA));
    }
}
