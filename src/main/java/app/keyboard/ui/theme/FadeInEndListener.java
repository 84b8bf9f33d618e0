/*
 * Last step of the FadeInAnimationListener chain: when the fade-in of shareIconOne ends, the
 * activity's startTimer is called through the parent listener's activity reference.
 */
package app.keyboard.ui.theme;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FadeInEndListener extends AnimatorListenerAdapter
{

    final FadeInAnimationListener parent;

    @Override
    public final void onAnimationEnd(Animator animator)
    {
        super.onAnimationEnd(animator);
        parent.activity.startTimer();
    }

    FadeInEndListener(FadeInAnimationListener fadeinanimationlistener)
    {
        parent = fadeinanimationlistener;
    }
}
