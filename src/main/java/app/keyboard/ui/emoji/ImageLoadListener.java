/*
 * EmojiAdapter attaches this to each thumbnail request. Once the image is ready, it hides the
 * given view when url names an installed package and shows it otherwise.
 */
package app.keyboard.ui.emoji;

import android.view.View;
import android.widget.ImageView;

import com.android.inputmethod.common.utils.ActivityUtils;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class ImageLoadListener implements RequestListener {
    final EmojiAdapter adapter;
    final String url;
    final ImageView imageView;

    ImageLoadListener(EmojiAdapter adapter,String url, ImageView imageView) {
        this.adapter = adapter;
        this.url = url;
        this.imageView = imageView;
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        // hidden once the package is installed
        if (url != null && ActivityUtils.isPackageInstalled(url)) {
            imageView.setVisibility(View.GONE);
        } else {
            imageView.setVisibility(View.VISIBLE);
        }
        // Returning false in both callbacks leaves Glide to put the image or error drawable on the
        // target as usual.
        return false;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        return false;
    }
}
