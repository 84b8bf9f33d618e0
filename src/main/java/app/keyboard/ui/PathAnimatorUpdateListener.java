/*
 * Update listener that moves an ImageView along a path while a float animator runs.
 */
package app.keyboard.ui;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathAnimatorUpdateListener implements android.animation.ValueAnimator.AnimatorUpdateListener {
    final MainActivityTwo activity;
    final PathMeasure measure;
    /**
     * Scratch array of at least two floats, reused on every frame; getPosTan writes x and y into
     * its first two slots.
     */
    final float[] points;
    final ImageView view;

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        // Move the view to the point at the animated distance along the path
        float distance = (Float) animator.getAnimatedValue();
        // A null tangent array means only the position is computed; PathMeasure pins distances
        // outside zero to the path length onto the path's ends.
        this.measure.getPosTan(distance, this.points, null);
        this.view.setX(this.points[0]);
        this.view.setY(this.points[1]);
    }

    PathAnimatorUpdateListener(MainActivityTwo activity, PathMeasure measure, float[] points, ImageView view) {
        this.activity = activity;
        this.measure = measure;
        this.points = points;
        this.view = view;
    }

}
