/*
 * Makes the first icon on the guide's first page visible as soon as the animator it listens to
 * starts, so the icon stays hidden until then.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideFadeAdapter extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    @Override
    public final void onAnimationStart(Animator resId) {
        super.onAnimationStart(resId);
        this.activity.firstPageIcon1.setVisibility(View.VISIBLE);
    }

    GuideFadeAdapter(GuideNewActivity activity) {
        super();
        this.activity = activity;
    }

}
