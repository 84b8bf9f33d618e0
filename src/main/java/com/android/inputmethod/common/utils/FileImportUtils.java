package com.android.inputmethod.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import app.keyboard.R;

import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.List;

/**
 * Sharing: the app's store link as text, and image files through the app's FileProvider
 * (authority R.string.ik).
 */
public final class FileImportUtils {
    private FileImportUtils() {
    }

    /**
     * Opens the share sheet with a link to this app's store page.
     */
    public static void start(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }

    /**
     * The image at url as a file in Glide's disk cache, fetched first when absent; null when it
     * can't be had. Blocks: call it off the main thread.
     */
    public static File getImageFile(RequestManager requests, String url) {
        try {
            return requests.download(url).submit().get();
        } catch (Exception e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /**
     * The activities that take an image through ACTION_SEND.
     */
    public static List<ResolveInfo> queryShareTargets(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    /**
     * Opens the share sheet for an image file, passed as a content URI.
     */
    public static void shareFile(Context context, File file) {
        Uri uri = FileProvider.getUriForFile(context, context.getString(R.string.ik), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, null);
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
