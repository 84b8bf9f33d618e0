/*
 * A Glide request listener for images in the category adapter; it observes each load without
 * changing the outcome.
 */
package app.keyboard.ui.wallpaper;

import android.support.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

// Returns false in both callbacks so Glide handles the result itself.
final class ImageLoadListener implements RequestListener {
    final WallpaperCategoryAdapter adapter;

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // Returning true here would stop Glide from placing the loaded image into its target.
        return false;
    }

    ImageLoadListener(WallpaperCategoryAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
        // Returning false lets Glide carry on with its normal failure handling, such as showing an
        // error drawable if the request set one.
        return false;
    }
}
