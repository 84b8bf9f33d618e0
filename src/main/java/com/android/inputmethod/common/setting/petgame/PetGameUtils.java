/*
 * Animates an image view along a quadratic curve: the path is built and measured, then a linear
 * animator runs over its length.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.ValueAnimator;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.ScreenUtils;

/**
 * 工具类
 */
public final class PetGameUtils {
    /**
     * Prefix for the save file name read by PetGameData; null or empty selects the unprefixed
     * file.
     */
    public static String userPrefix;

    public static void flyView(final ImageView view, float x, float y, float targetXDp, float targetYDp) {
        final float[] coords = new float[2];

        Path path = new Path();
        float controlX = ScreenUtils.dpToPx(54.0f);
        float controlY = ScreenUtils.dpToPx(104.0f);
        // The start point is used in pixels as given, while the control point (54dp, 104dp) and
        // the target are converted from dp.
        path.moveTo(x, y);
        path.quadTo(controlX, controlY, ScreenUtils.dpToPx(targetXDp), ScreenUtils.dpToPx(targetYDp));

        PathMeasure measure = new PathMeasure();
        measure.setPath(path, false);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, measure.getLength());
        animator.addUpdateListener(new PathFlyUpdateListener(measure, coords, view));
        animator.addListener(new VisibilityAnimatorListener(view));
        animator.setInterpolator(new LinearInterpolator());
        animator.start();
    }
}
