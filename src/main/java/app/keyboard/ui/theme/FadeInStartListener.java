/*
 * Start hook of the fade-in that FadeInAnimationListener builds for shareIconOne. It makes the
 * icon VISIBLE when the animator starts, so the alpha rising from 0 to 1 is drawn; a view that is
 * not VISIBLE is not drawn at any alpha.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class FadeInStartListener extends AnimatorListenerAdapter
{

    final FadeInAnimationListener parent;

    @Override
    public final void onAnimationStart(Animator animator)
    {
        parent.activity.shareIconOne.setVisibility(View.VISIBLE);
        super.onAnimationStart(animator);
    }

    FadeInStartListener(FadeInAnimationListener fadeinanimationlistener)
    {
        parent = fadeinanimationlistener;
    }
}
