/*
 * Glide target for a detail list row. When the image is ready, it becomes the left compound
 * drawable of the holder's description text at its intrinsic size. The resource arrives as Object
 * because SimpleTarget is used without a type argument, hence the cast.
 */
package app.keyboard.ui.achievement;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class AchievementIconTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final AchievementDetailAdapter adapter;
    final AchievementDetailAdapter.DetailViewHolder holder;

    AchievementIconTarget(AchievementDetailAdapter adapter, AchievementDetailAdapter.DetailViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Drawable drawable = (Drawable) resource;
        this.holder.descriptionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
