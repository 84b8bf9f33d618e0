/*
 * A Glide target used by AchievementDetailActivity once the achievement is unlocked. It puts the
 * loaded image at the start of the reward hint's text.
 */
package app.keyboard.ui.achievement;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.TextView;

final class DetailIconTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final AchievementDetailActivity activity;
    final TextView view;

    DetailIconTarget(AchievementDetailActivity achievementDetailActivity, TextView textView) {
        activity = achievementDetailActivity;
        view = textView;
    }

    @Override
    public final void onResourceReady(@NonNull Object obj, @Nullable com.bumptech.glide.request.transition.Transition dVar) {
        Drawable drawable = (Drawable) obj;
        // Only the start drawable is set, sized to its intrinsic bounds; the others are cleared.
        view.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
