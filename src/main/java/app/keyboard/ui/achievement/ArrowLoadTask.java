/*
 * Builds the seek-bar thumb for AchievementDetailActivity off the UI thread. It decodes an arrow
 * image from the shared common directory when the achievement is locked at its current count, and
 * from the achievement's own image directory otherwise. Any failure, including a missing file,
 * falls back to a small rounded shape drawable. The result is posted to SeekBarSetupTask on the UI
 * thread, because views may only be changed there.
 */
package app.keyboard.ui.achievement;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.android.inputmethod.common.utils.DrawableUtils;
import com.android.inputmethod.common.utils.ScreenUtils;
import com.android.inputmethod.common.utils.SeekBarUtils;
import com.android.inputmethod.common.utils.StorageDirs;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

final class ArrowLoadTask implements Runnable {
    private final AchievementDetailActivity activity;

    @Override
    public final void run() {
        Bitmap bitmap;
        Drawable drawable;
        try {
            if (activity.achievement.isLockedAt(activity.achievement.count)) {
                bitmap = BitmapFactory.decodeFile(StorageDirs.getAchievementDir().getPath() + "/common/detail_arrow");
            } else {
                bitmap = BitmapFactory.decodeFile(activity.achievement.imageDir.getPath() + "/detail_arrow");
            }
            // BitmapFactory.decodeFile returns null rather than throwing for a missing or
            // undecodable file, so this throw routes that case into the fallback.
            if (bitmap == null) {
                throw new IllegalStateException("Arrow image could not be decoded");
            }
            drawable = new BitmapDrawable(activity.getResources(), bitmap);
        } catch (Throwable throwable) {
            ThrowableExtension.printStackTrace(throwable);
            int size = ScreenUtils.dpToPx(5.0f);
            // The fallback is a 5dp square with a 2.5dp corner radius, so the corners round into a
            // circle.
            drawable = DrawableUtils.createShapeDrawable(size, size, -2130706433, ScreenUtils.dpToPxFloat(2.5f), 0, 0);
        }
        SeekBarUtils.ThumbStateDrawable builder = new SeekBarUtils.ThumbStateDrawable();
        // The same drawable is used for every state, so the thumb looks identical whether pressed,
        // normal or disabled.
        builder.addState(SeekBarUtils.State.STATE_PRESSED, drawable);
        builder.addState(SeekBarUtils.State.STATE_NORMAL, drawable);
        builder.addState(SeekBarUtils.State.STATE_DISABLED, drawable);
        activity.runOnUiThread(new SeekBarSetupTask(activity, builder));
    }

    ArrowLoadTask(AchievementDetailActivity achievementDetailActivity) {
        activity = achievementDetailActivity;
    }
}
