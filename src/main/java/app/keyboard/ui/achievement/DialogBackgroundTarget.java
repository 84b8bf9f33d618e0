/*
 * Glide target that sets the loaded drawable as the background of the dialog's content panel,
 * because that image has to become a background rather than ImageView content.
 */
package app.keyboard.ui.achievement;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

final class DialogBackgroundTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final AchievementDialog dialog;

    DialogBackgroundTarget(AchievementDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable com.bumptech.glide.request.transition.Transition transition) {
        Drawable drawable = (Drawable) resource;
        this.dialog.contentPanel.setBackground(drawable);
    }
}
