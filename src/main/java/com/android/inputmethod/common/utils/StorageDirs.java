package com.android.inputmethod.common.utils;

import android.content.Context;

import com.android.inputmethod.common.AnyApplication;

import java.io.File;

/**
 * Where the app keeps what it downloads and makes: under its external files folder (its internal
 * one when there is no external storage); temporary and cache files under its cache folder.
 */
public final class StorageDirs {
    private StorageDirs() {
    }

    private static File dir(File parent, String name) {
        File dir = new File(parent, name);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getRootDir() {
        Context context = AnyApplication.getContext();
        File root = context.getExternalFilesDir(null);
        if (root == null) {
            root = context.getFilesDir();
        }
        root.mkdirs();
        return root;
    }

    public static File getBaseDir() {
        return dir(getRootDir(), "sticker");
    }

    public static File getAchievementDir() {
        return dir(getRootDir(), "achievement");
    }

    public static File getDictDir() {
        return dir(getRootDir(), "dict");
    }

    /**
     * A new path under the cache's temp folder on each call, not made yet: DownloadService
     * downloads to it, CustomSkinDownloadListener unpacks into one, so concurrent downloads never
     * share a file.
     */
    public static File getTempDir() {
        return new File(dir(AnyApplication.getContext().getCacheDir(), "temp"), String.valueOf(System.nanoTime()));
    }

    public static File getCropperImageFile() {
        return new File(getRootDir(), "cropper.png");
    }

    public static File createCacheFile(String extension) {
        return new File(AnyApplication.getContext().getCacheDir(), System.currentTimeMillis() + extension);
    }

    public static File createExternalFile(String extension) {
        return new File(dir(getRootDir(), "share"), System.currentTimeMillis() + extension);
    }
}
