/*
 * Saves a bitmap delivered by Glide as a new PNG file in external or cache storage through
 * BitmapFileWriter, then passes the callback the new file, or the fallback file when writing
 * fails.
 */
package com.android.inputmethod.common.utils;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import java.io.File;

final class PngSaveTarget extends com.bumptech.glide.request.target.SimpleTarget {
    final boolean useExternalStorage;
    final FileImportUtils.ImageFileCallback callback;
    final File fallbackFile;

    PngSaveTarget(boolean externalStorage,
                  FileImportUtils.ImageFileCallback c,
                  File f) {
        useExternalStorage = externalStorage;
        callback = c;
        fallbackFile = f;
    }

    @Override
    public final void onResourceReady(@NonNull final Object obj, com.bumptech.glide.request.transition.Transition transition) {
        File output;
        Bitmap src = (Bitmap) obj;
        if (useExternalStorage) {
            output = StorageDirs.createExternalFile(".png");
        } else {
            output = StorageDirs.createCacheFile(".png");
        }
        if (BitmapFileWriter.write(src, output)) {
            if (callback != null) {
                callback.onFileReady(output);
            }
        } else {
            if (callback != null) {
                callback.onFileReady(fallbackFile);
            }
        }
        // The bitmap is recycled after writing whatever the outcome, so nothing else may draw or
        // reuse it once this target has received it.
        if (src != null) {
            src.recycle();
        }
    }
} // ending class
