/*
 * Glide target for a LocalThemeAdapter row at a fixed position. The loaded drawable is stored in
 * the adapter's drawableCache under that position and then shown in the ImageView.
 */
package app.keyboard.ui.theme;

import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

final class PositionedImageTarget extends SimpleTarget
{

    final LocalThemeAdapter adapter;
    final int position;
    final ImageView imageView;

    @Override
    public final void onResourceReady(@NonNull Object obj, @Nullable Transition transition)
    {
        Drawable drawable = (Drawable)obj;
        // The key is the position given at construction, so the cached drawable belongs to that
        // adapter position rather than to the ImageView, which a RecyclerView may later reuse for
        // another row.
        adapter.drawableCache.put(position, drawable);
        imageView.setImageDrawable(drawable);
    }

    PositionedImageTarget(LocalThemeAdapter localthemeadapter, int i, ImageView imageview)
    {
        adapter = localthemeadapter;
        position = i;
        imageView = imageview;
    }
}
