package com.android.inputmethod.common.utils;

import android.content.Context;

import com.android.inputmethod.common.AnyApplication;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * The app's cache folders (the internal one and the external one, when there is one): their size
 * as the user reads it, and clearing what they hold.
 */
public final class CacheUtils {
    private CacheUtils() {
    }

    /** The size of both cache folders, in Kb under 1 Mb, else in Mb or Gb: "12.50 Kb". */
    public static String getCacheSize(Context context) {
        final double kb = (getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir())) / 1024.0;
        if (kb < 1024) {
            return String.format(Locale.ENGLISH, "%.2f Kb", kb);
        }
        if (kb < 1024 * 1024) {
            return String.format(Locale.ENGLISH, "%.2f Mb", kb / 1024);
        }
        return String.format(Locale.ENGLISH, "%.2f Gb", kb / 1024 / 1024);
    }

    /** Deletes everything in both cache folders; the folders themselves stay. */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** The text of a cache file in the app's cache folder, null when there is none. */
    public static String readCache(String name) {
        final File file = new File(AnyApplication.getContext().getCacheDir(), name);
        return file.isFile() ? IoUtils.readText(file) : null;
    }

    /** Writes the text to a cache file in the app's cache folder, in place of what it held. */
    public static void writeCache(String name, String text) throws IOException {
        IoUtils.writeText(new FileOutputStream(new File(AnyApplication.getContext().getCacheDir(), name)), text);
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        final File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFolderSize(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        final File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                IoUtils.deleteFile(child);
            }
        }
    }
}
