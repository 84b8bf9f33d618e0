package com.android.inputmethod.common.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.File;

/**
 * Writes bitmaps to files.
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
}
