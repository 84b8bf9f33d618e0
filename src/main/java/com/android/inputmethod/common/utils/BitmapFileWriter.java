package com.android.inputmethod.common.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.File;

/**
 * Writes bitmaps to files, and makes the bitmaps: drawables drawn into them, images scaled.
 */
public final class BitmapFileWriter {
    private BitmapFileWriter() {
    }

    /** Writes the bitmap as a PNG; false when it can't be written. */
    public static boolean write(Bitmap bitmap, File file) {
        FileOutputStream out = null;
        try {
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            ErrorReporter.report(e);
            return false;
        } finally {
            IoUtils.closeQuietly(out);
        }
    }

    /** The drawable drawn to fill a width × height bitmap. */
    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The drawable at its own size; 1 px for a side it has no size in (a colour). */
    public static Bitmap toBitmap(Drawable drawable) {
        return drawableToBitmap(drawable, Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()));
    }

    /** The bitmap scaled to cover width × height and cut to it around its centre. */
    public static Bitmap createScaledBitmap(Bitmap source, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        float scale = Math.max((float) width / source.getWidth(), (float) height / source.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - source.getWidth() * scale) / 2, (height - source.getHeight() * scale) / 2);
        new Canvas(bitmap).drawBitmap(source, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return bitmap;
    }
}
