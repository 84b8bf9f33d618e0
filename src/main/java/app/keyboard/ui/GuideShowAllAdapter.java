/*
 * Makes icons two through seven on the guide's first page visible when its animator starts.
 * GuideFadeAdapter shows the first icon the same way, so between them all seven icons are shown as
 * their animations begin.
 */
package app.keyboard.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class GuideShowAllAdapter extends AnimatorListenerAdapter {
    final GuideNewActivity activity;

    @Override
    public final void onAnimationStart(Animator resId) {
        super.onAnimationStart(resId);
        this.activity.firstPageIcon2.setVisibility(View.VISIBLE);
        this.activity.firstPageIcon3.setVisibility(View.VISIBLE);
        this.activity.firstPageIcon4.setVisibility(View.VISIBLE);
        this.activity.firstPageIcon5.setVisibility(View.VISIBLE);
        this.activity.firstPageIcon6.setVisibility(View.VISIBLE);
        this.activity.firstPageIcon7.setVisibility(View.VISIBLE);
    }

    GuideShowAllAdapter(GuideNewActivity activity) {
        super();
        this.activity = activity;
    }

}
