package app.keyboard.ui.wallpaper;

import app.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ToastUtils;

final class SetWallpaperResultTask implements Runnable {
    final boolean failed;
    final SetWallpaperTask task;

    @Override
    public final void run() {
        if (this.failed) {
            ToastUtils.makeText(AnyApplication.getContext(), R.string.bq, 0).show();
        } else {
            ToastUtils.makeText(AnyApplication.getContext(), R.string.bs, 0).show();
        }

        this.task.dialog.dismiss();
    }

    SetWallpaperResultTask(SetWallpaperTask task, boolean failed) {
        super();
        this.task = task;
        this.failed = failed;
    }
}
