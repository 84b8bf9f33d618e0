package com.android.inputmethod.common.utils.transform;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

/**
 * Fits a frame for sending: trimmed to what is not fully transparent, and scaled down to fit in a
 * MAX_SIDE square, keeping its aspect.
 */
public final class ScaleFitTransformation {
    private static final int MAX_SIDE = 320;

    private ScaleFitTransformation() {
    }

    /**
     * A new bitmap (from the pool) with the source drawn into it: trimmed when trim, scaled down
     * when fit and larger than MAX_SIDE, with bilinear filtering when filter. The source is left as
     * it is.
     */
    public static Bitmap fitBitmap(BitmapPool pool, Bitmap source, boolean filter, boolean fit, boolean trim) {
        Rect bounds = new Rect(0, 0, source.getWidth(), source.getHeight());
        if (trim) {
            trimBounds(source, bounds);
        }
        float scale = 1f;
        if (fit && Math.max(bounds.width(), bounds.height()) > MAX_SIDE) {
            scale = (float) MAX_SIDE / Math.max(bounds.width(), bounds.height());
        }
        int width = Math.max(1, Math.round(bounds.width() * scale));
        int height = Math.max(1, Math.round(bounds.height() * scale));
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.eraseColor(0);
        Paint paint = new Paint();
        paint.setFilterBitmap(filter);
        new Canvas(result).drawBitmap(source, bounds, new Rect(0, 0, width, height), paint);
        return result;
    }

    /** Narrows bounds to the rows and columns that hold a pixel that is not fully transparent. */
    private static void trimBounds(Bitmap source, Rect bounds) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        int left = width;
        int top = height;
        int right = -1;
        int bottom = -1;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if ((pixels[y * width + x] >>> 24) != 0) {
                    left = Math.min(left, x);
                    right = Math.max(right, x);
                    top = Math.min(top, y);
                    bottom = Math.max(bottom, y);
                }
            }
        }
        if (right >= 0) {
            bounds.set(left, top, right + 1, bottom + 1);
        }
    }
}
