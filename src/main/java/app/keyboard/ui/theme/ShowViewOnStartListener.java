/*
 * Animator listener that sets the given ImageView to VISIBLE when the animation starts. A view
 * kept hidden until then is therefore drawn for the whole animation. It also stores the
 * ThemeCategoryActivity it was built with.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.widget.ImageView;

final class ShowViewOnStartListener extends AnimatorListenerAdapter
{

    final ThemeCategoryActivity activity;
    final ImageView imageView;

    @Override
    public final void onAnimationStart(Animator animator)
    {
        imageView.setVisibility(View.VISIBLE);
        super.onAnimationStart(animator);
    }

    ShowViewOnStartListener(ThemeCategoryActivity themecategoryactivity, ImageView imageview)
    {
        activity = themecategoryactivity;
        imageView = imageview;
    }
}
