/*
 * Writes a bitmap as the system wallpaper on a worker thread, then posts the outcome to the
 * activity's UI thread.
 */
package app.keyboard.ui.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;

import com.android.inputmethod.common.utils.ErrorReporter;

final class SetWallpaperTask implements Runnable {
    final Activity activity;
    final Bitmap bitmap;
    final Dialog dialog;

    @Override
    public final void run() {
        boolean mFail;
        try {
            WallpaperManager.getInstance(this.activity).setBitmap(this.bitmap);
            mFail = false;
        } catch (Throwable mThrow) {
            mThrow.printStackTrace();
            ErrorReporter.report(mThrow);
            mFail = true;
        }
        // The dialog and toasts must be touched on the UI thread, so the result is handed over
        // with runOnUiThread.
        this.activity.runOnUiThread(new SetWallpaperResultTask(this, mFail));
    }

    SetWallpaperTask(Activity activity, Bitmap bitmap, Dialog dialog) {
        super();
        this.activity = activity;
        this.bitmap = bitmap;
        this.dialog = dialog;
    }
}
