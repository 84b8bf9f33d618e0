/*
 * Moves an icon along a path while a ValueAnimator runs: each animated value is taken as a
 * distance along the PathMeasure's path, and the point at that distance becomes the view's x and
 * y.
 */
package app.keyboard.ui.sticker;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathAnimationUpdater implements ValueAnimator.AnimatorUpdateListener {
    final StickerCategoryActivity activity;
    final PathMeasure measure;
    final float[] points;
    final ImageView view;

    PathAnimationUpdater(StickerCategoryActivity activity, PathMeasure measure, float[] points, ImageView view) {
        this.activity = activity;
        this.measure = measure;
        this.points = points;
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float animatedValue = (Float)animation.getAnimatedValue();
        // points must hold at least two floats for x and y; the tangent is not needed, so null is
        // passed for it.
        this.measure.getPosTan(animatedValue, this.points, null);
        this.view.setX(this.points[0]);
        this.view.setY(this.points[1]);
    }
}
