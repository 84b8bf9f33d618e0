/*
 * Glide bitmap transformation that scales an image to cover the requested width and height and
 * crops the overflow around the centre. It has no settings, so every instance counts as the same
 * transformation for Glide's memory and disk caches.
 */
package com.android.inputmethod.common.utils.transform;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Gives the image exactly the size asked for (the request's override): scaled to cover it and
 * cut to it around the centre.
 */
public final class ResizeTransformation extends BitmapTransformation {
    /**
     * Feeds both hashCode and the disk cache key, so changing this string makes earlier cached
     * results miss.
     */
    private static final String ID = "com.android.inputmethod.common.utils.transform.ResizeTransformation";

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ResizeTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(Charset.forName("UTF-8")));
    }
}
