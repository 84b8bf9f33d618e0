/*
 * Glide request listener tying a spinner and a text view to an image load: the spinner goes away
 * either way, and the text view appears only on success.
 */
package com.android.inputmethod.common.utils.themedialog;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.target.Target;

public final class ImageLoadStatusListener implements com.bumptech.glide.request.RequestListener {

    final ProgressBar progressBar;
    final TextView textView;

    public ImageLoadStatusListener(ProgressBar progressBar, TextView textView) {
        this.progressBar = progressBar;
        this.textView = textView;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target target,
        boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // false lets Glide go on with its default handling of the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Object resouce, Object model, Target target,
        DataSource dataSource, boolean isFirstResource) {
        progressBar.setVisibility(View.GONE);
        // Showing textView only here means a failed load never reveals it.
        textView.setVisibility(View.VISIBLE);
        return false;
    }
}
