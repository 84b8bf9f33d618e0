/*
 * A Glide target used by AchievementDetailActivity while the achievement is locked. It places the
 * loaded drawable at the start of the reward hint text.
 */
package app.keyboard.ui.achievement;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

final class BeginIconTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final AchievementDetailActivity activity;
    final TextView view;

    BeginIconTarget(AchievementDetailActivity achievementDetailActivity, TextView textView) {
        this.activity = achievementDetailActivity;
        this.view = textView;
    }

    @Override
    public final void onResourceReady(@NonNull Object obj, @Nullable com.bumptech.glide.request.transition.Transition dVar) {
        Drawable drawable = (Drawable) obj;
        // The drawable is sized to its intrinsic bounds, and the other three sides are cleared.
        this.view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
