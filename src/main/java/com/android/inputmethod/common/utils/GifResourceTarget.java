/*
 * Receives a loaded GIF from Glide and hands it, together with the storage choice, callback,
 * fallback file and frame options, to a GifEncodeTask run on the shared image executor, so the
 * re-encoding happens off the thread that delivers the resource.
 */
package com.android.inputmethod.common.utils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.resource.gif.GifDrawable;

import java.io.File;

final class GifResourceTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final Context context;
    final boolean useExternalStorage;
    final FileImportUtils.ImageFileCallback callback;
    /**
     * Passed through to GifEncodeTask, which gives it to the callback when encoding cannot start
     * or the GIF is rejected.
     */
    final File outputFile;
    final boolean fitFrames;
    final boolean trimFrames;

    GifResourceTarget(final Context context, final boolean externalStorage,
                      final FileImportUtils.ImageFileCallback c, final File fallback,
                      final boolean fitFrames, final boolean trimFrames) {
        this.context = context;
        useExternalStorage = externalStorage;
        callback = c;
        outputFile = fallback;
        this.fitFrames = fitFrames;
        this.trimFrames = trimFrames;
    }


    @Override
    public final void onResourceReady(@NonNull final Object obj, com.bumptech.glide.request.transition.Transition transition) {
        // The request must load a GifDrawable; any other resource type throws here.
        GifDrawable gifResource = (GifDrawable) obj;

        // Encode the GIF in the background.
        ThreadPools.getInstance().getImageExecutor().execute(new GifEncodeTask(
                context, gifResource, useExternalStorage, callback, outputFile,
                fitFrames, trimFrames));
    }
} // ending class
