/*
 * A Glide target that sets the loaded image as the background of a stats row's count text, so the
 * number is drawn over it.
 */
package app.keyboard.ui.achievement;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class BadgeTarget extends com.bumptech.glide.request.target.SimpleTarget {

    final AchievementAdapter adapter;
    final AchievementAdapter.StatsViewHolder holder;

    BadgeTarget(AchievementAdapter achievementAdapter, AchievementAdapter.StatsViewHolder statsViewHolder) {
        adapter = achievementAdapter;
        holder = statsViewHolder;
    }

    @Override
    public final void onResourceReady(@NonNull Object obj, @Nullable com.bumptech.glide.request.transition.Transition dVar) {
        // The target is untyped, so the resource arrives as Object and is cast to Drawable.
        Drawable drawable = (Drawable) obj;
        holder.countText.setBackground(drawable);
    }
}
