/*
 * Moves an image view along a path as the animator runs. Each animated value is a distance along
 * the PathMeasure's path. The point at that distance is written into the shared pathPos array and
 * becomes the view's x and y.
 */
package com.android.inputmethod.common.setting.grabsgame;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final GrabsActivity activity;
    final PathMeasure pathMeasure;
    final float[] pathPos;
    final ImageView imageView;

    PathUpdateListener(GrabsActivity activity, PathMeasure pathMeasure, float[] pathPos,
                       ImageView imageView) {
        this.activity = activity;
        this.pathMeasure = pathMeasure;
        this.pathPos = pathPos;
        this.imageView = imageView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float value = (float) animation.getAnimatedValue();
        // Passing null skips computing the tangent.
        pathMeasure.getPosTan(value, this.pathPos, null);
        imageView.setX(pathPos[0]);
        imageView.setY(pathPos[1]);
    }
}
