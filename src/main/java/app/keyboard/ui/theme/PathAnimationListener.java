/*
 * Moves an ImageView along a path while a ValueAnimator runs. On each frame, the animated value is
 * taken as a distance along the PathMeasure's contour, and the point found there becomes the
 * view's x and y.
 */
package app.keyboard.ui.theme;

import android.animation.ValueAnimator;
import android.graphics.PathMeasure;
import android.widget.ImageView;

final class PathAnimationListener
    implements android.animation.ValueAnimator.AnimatorUpdateListener
{

    final ThemeCategoryActivity activity;
    final PathMeasure measure;
    final float position[];
    final ImageView imageView;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueanimator)
    {
        float f = ((Float)valueanimator.getAnimatedValue()).floatValue();
        // position must hold at least two floats: getPosTan writes x to index 0 and y to index 1,
        // and null skips the tangent. Distances outside 0 to the length are pinned to the ends.
        // Example: 50 on a straight 100-unit path from (0,0) to (100,0) gives (50,0).
        measure.getPosTan(f, position, null);
        imageView.setX(position[0]);
        imageView.setY(position[1]);
    }

    PathAnimationListener(ThemeCategoryActivity themecategoryactivity, PathMeasure pathmeasure, float point[], ImageView imageview)
    {
        activity = themecategoryactivity;
        measure = pathmeasure;
        position = point;
        imageView = imageview;
    }
}
