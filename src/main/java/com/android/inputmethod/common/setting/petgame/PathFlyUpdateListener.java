/*
 * Moves an image along a path on each animation frame. The animated value is a distance along the
 * path, which sets the image's position, and its scale and alpha grow with that distance.
 */
package com.android.inputmethod.common.setting.petgame;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathFlyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    private final PathMeasure pathMeasure;
    private final float[] position;
    private final ImageView imageView;

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float[] position = this.position;
        float distance = (Float) animation.getAnimatedValue();
        // Writes x and y into the shared position array; the tangent is not needed, so null is
        // passed for it.
        pathMeasure.getPosTan(distance, position, null);
        imageView.setX(position[0]);
        imageView.setY(position[1]);
        // Scale runs from 1000/(length+1000) up to 1; for a path 1000 long it starts at 0.5, is
        // 0.75 at distance 500 and 1.0 at the end.
        imageView.setScaleX((distance + 1000) / (pathMeasure.getLength() + 1000));
        imageView.setScaleY((distance + 1000) / (pathMeasure.getLength() + 1000));
        // Alpha is the fraction of the path travelled times 255, so the image fades in from
        // invisible to opaque; halfway gives 127.
        imageView.setImageAlpha((int) (distance / pathMeasure.getLength() * 255));
    }

    PathFlyUpdateListener(PathMeasure pathMeasure, float[] position, ImageView imageView) {
        this.pathMeasure = pathMeasure;
        this.position = position;
        this.imageView = imageView;
    }
}
