package app.keyboard.ui.wallpaper;

import android.app.Activity;
import android.app.Dialog;

import app.keyboard.R;

import com.android.inputmethod.common.listener.SettingToggleListener;
import com.android.inputmethod.common.utils.themedialog.ThemeDialogs;
import com.bumptech.glide.e_2;

final class ApplyWallpaperListener implements SettingToggleListener {
    final Activity activity;

    @Override
    public final void onToggle(String url, boolean enabled) {
        Activity activity = this.activity;
        Dialog dialog = ThemeDialogs.showMessageDialog(activity, R.string.bt);
        e_2.a(activity).d().a(url).a(new BitmapLoadTarget(activity, dialog), null);
    }

    ApplyWallpaperListener(Activity activity) {
        super();
        this.activity = activity;
    }
}
