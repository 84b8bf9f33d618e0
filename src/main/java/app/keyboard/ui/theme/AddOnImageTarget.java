/*
 * Glide target for one LocalThemeAdapter row with a ThemeAddOn. When the drawable arrives, it is
 * shown in the row's ImageView and the add-on's id is passed to DownloadService.downloadThemeById.
 */
package app.keyboard.ui.theme;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.android.inputmethod.common.addons.theme.ThemeAddOn;
import com.android.inputmethod.common.service.DownloadService;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class AddOnImageTarget extends SimpleTarget
{

    final LocalThemeAdapter adapter;
    final ImageView imageView;
    final ThemeAddOn addOn;

    @Override
    public final void onResourceReady(@NonNull Object obj, Transition transition)
    {
        Drawable drawable = (Drawable)obj;
        imageView.setImageDrawable(drawable);
        // The download call is made only from this callback, after the image has been delivered
        // and set. If Glide never delivers the resource, no download for this add-on starts here.
        DownloadService.downloadThemeById(adapter.context, addOn.id);
    }

    AddOnImageTarget(LocalThemeAdapter localthemeadapter, ImageView imageview, ThemeAddOn addon)
    {
        adapter = localthemeadapter;
        imageView = imageview;
        addOn = addon;
    }
}
