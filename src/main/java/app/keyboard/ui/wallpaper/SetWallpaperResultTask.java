/*
 * Runs on the UI thread after SetWallpaperTask finishes. It shows one of two short toasts
 * depending on whether setting the wallpaper threw, then dismisses the dialog the task carries.
 */
package app.keyboard.ui.wallpaper;

import android.widget.Toast;

import app.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ToastUtils;

final class SetWallpaperResultTask implements Runnable {
    final boolean failed;
    final SetWallpaperTask task;

    @Override
    public final void run() {
        if (this.failed) {
            ToastUtils.makeText(AnyApplication.getContext(), R.string.bq, Toast.LENGTH_SHORT).show();
        } else {
            ToastUtils.makeText(AnyApplication.getContext(), R.string.bs, Toast.LENGTH_SHORT).show();
        }

        // The dismiss follows either toast, so the dialog opened in ApplyWallpaperListener closes
        // whatever the outcome.
        this.task.dialog.dismiss();
    }

    SetWallpaperResultTask(SetWallpaperTask task, boolean failed) {
        super();
        this.task = task;
        this.failed = failed;
    }
}
