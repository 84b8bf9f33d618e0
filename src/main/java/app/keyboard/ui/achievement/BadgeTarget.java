package app.keyboard.ui.achievement;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Puts the loaded image behind the stats count text as its background.
 */
final class BadgeTarget extends com.bumptech.glide.request.a.f {

    final AchievementAdapter adapter;
    final AchievementAdapter.StatsViewHolder holder;

    BadgeTarget(AchievementAdapter achievementAdapter, AchievementAdapter.StatsViewHolder statsViewHolder) {
        adapter = achievementAdapter;
        holder = statsViewHolder;
    }

    @Override
    public final void a(@NonNull Object obj, @Nullable com.bumptech.glide.request.b.d dVar) {
        // The loaded result must be a Drawable; any other type would throw ClassCastException.
        Drawable drawable = (Drawable) obj;
        holder.countText.setBackground(drawable);
    }
}
