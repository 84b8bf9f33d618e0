/*
 * Glide request listener that hides an item's progress bar once its image loads or fails. On
 * success it resizes the item's image view to the adapter's item width while keeping the bitmap's
 * aspect ratio. Both callbacks return false, so Glide still delivers the resource or the error to
 * the target.
 */
package com.android.inputmethod.common.quicktext.gif;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

final class GifLoadListener implements RequestListener {

    final GifRecyclerAdapter adapter;
    final GifRecyclerAdapter.GifViewHolder viewHolder;

    GifLoadListener(final GifRecyclerAdapter adapter,
        final GifRecyclerAdapter.GifViewHolder viewHolder) {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public boolean onResourceReady(final Object resource, final Object model, final Target target,
        final DataSource dataSource, final boolean isFirstResource) {
        final Bitmap bitmap = (Bitmap) resource;
        this.viewHolder.progressBar.setVisibility(View.GONE);
        // A zero side is skipped to avoid dividing by zero, and the view then keeps its current
        // size.
        if (bitmap.getHeight() != 0 && bitmap.getWidth() != 0) {
            final ViewGroup.LayoutParams layoutParams =
                this.viewHolder.imageView.getLayoutParams();
            layoutParams.width = this.adapter.itemWidth;
            // Integer math multiplies before dividing: an item width of 300 and a 200x100 bitmap
            // give 300 * 100 / 200 = 150.
            layoutParams.height = this.adapter.itemWidth * bitmap.getHeight()
                / bitmap.getWidth();
            this.viewHolder.imageView.setLayoutParams(layoutParams);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(final GlideException ignored, final Object model, final Target target,
        final boolean isFirstResource) {
        this.viewHolder.progressBar.setVisibility(View.GONE);
        return false;
    }

}
