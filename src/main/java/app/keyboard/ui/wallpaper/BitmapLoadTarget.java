/*
 * Receives the decoded bitmap from Glide and moves the wallpaper write onto the image executor. If
 * the load fails, it shows a short toast and closes the dialog instead.
 */
package app.keyboard.ui.wallpaper;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class BitmapLoadTarget extends SimpleTarget {
    final Activity activity;
    final Dialog dialog;

    @Override
    public final void onResourceReady(@NonNull Object resourceObject, Transition transition) {
        // SimpleTarget is used raw, so the resource arrives as an Object. It is a Bitmap because
        // the request was built with asBitmap().
        Bitmap resource = (Bitmap) resourceObject;
        // The write runs on the image pool rather than in Glide's callback. SetWallpaperTask
        // reports the outcome and closes the dialog when it finishes.
        ThreadPools.getInstance().getImageExecutor().execute(new SetWallpaperTask(activity, resource, dialog));
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        ToastUtils.makeText(AnyApplication.getContext(), 2131689562, Toast.LENGTH_SHORT).show();
        // No SetWallpaperTask runs on this path, so without this dismiss the dialog shown by
        // ApplyWallpaperListener would stay open.
        this.dialog.dismiss();
    }

    BitmapLoadTarget(Activity activity, Dialog dialog) {
        super();
        this.activity = activity;
        this.dialog = dialog;
    }
}
