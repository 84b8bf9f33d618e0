/*
 * Begins setting the device wallpaper from an image URL when a setting toggle fires.
 */
package app.keyboard.ui.wallpaper;

import android.app.Activity;
import android.app.Dialog;

import app.keyboard.R;

import com.android.inputmethod.common.listener.SettingToggleListener;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;
import com.bumptech.glide.Glide;

final class ApplyWallpaperListener implements SettingToggleListener {
    final Activity activity;

    @Override
    public final void onToggle(String url, boolean enabled) {
        Dialog dialog = ThemeDialogs.showMessageDialog(activity, R.string.bt);
        // The dialog is created first and passed to the target so that both the load-error path
        // and the wallpaper-write path can dismiss it.
        Glide.with(activity).asBitmap().load(url).into(new BitmapLoadTarget(activity, dialog));
    }

    ApplyWallpaperListener(Activity activity) {
        super();
        this.activity = activity;
    }
}
