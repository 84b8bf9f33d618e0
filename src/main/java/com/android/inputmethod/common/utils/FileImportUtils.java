package com.android.inputmethod.common.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.support.v13.view.inputmethod.EditorInfoCompat;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import app.keyboard.R;

import com.android.inputmethod.latin.LatinIME;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * Sends an image file (a sticker, a GIF) from the keyboard to the editor: as rich content where
 * the editor takes GIFs, else shared to the editor's own app where it takes shared images, else as
 * the path of the file, typed. The file goes through Glide first and comes out as a new file: a GIF
 * re-encoded (GifEncodeTask), any other image as a PNG. Also sharing from the app: its store link
 * as text, and image files through the app's FileProvider (authority R.string.ik).
 */
public final class FileImportUtils {
    private static final FileImportUtils INSTANCE = new FileImportUtils();

    private FileImportUtils() {
    }

    /** The one instance, for the pet game's share dialog, which is handed one. */
    public static FileImportUtils getInstance() {
        return INSTANCE;
    }

    /** How sending a file ended. */
    public interface FileImportCallback {
        void onSuccess();

        void onError(String path);
    }

    /** Takes the file made from the image. */
    public interface ImageFileCallback {
        void onFileReady(File file);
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

    public static void sendImage(Context context, RequestManager requests, LatinIME ime, File file,
                                 FileImportCallback callback) {
        EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
        InputConnection inputConnection = ime.getCurrentInputConnection();
        if (takesGif(editorInfo)) {
            getImageFile(context, requests, file, false, new GifCommitCallback(context, inputConnection, editorInfo, callback, file));
        } else if (hasShareTarget(context, editorInfo)) {
            getImageFile(context, requests, file, true, new ShareImageCallback(context, editorInfo, callback));
        } else {
            getImageFile(context, requests, file, true, new TextCommitCallback(callback, inputConnection));
        }
    }

    /**
     * Loads the file with Glide and hands the callback a new file made from it, in external
     * storage or the cache: a GIF re-encoded with its frames fitted, any other image as a PNG.
     */
    static void getImageFile(Context context, RequestManager requests, File file, boolean externalStorage,
                             ImageFileCallback callback) {
        if (isGif(file)) {
            requests.asGif().load(file).into(new GifResourceTarget(context, externalStorage, callback, file, true, false));
        } else {
            requests.asBitmap().load(file).into(new PngSaveTarget(externalStorage, callback, file));
        }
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
     * The flags for commitContent: from API 25 the editor is granted reading the URI with the
     * content; before it, the grant goes to the editor's package here.
     */
    static int buildExtras(Context context, Uri uri, EditorInfo editorInfo) {
        if (Build.VERSION.SDK_INT >= 25) {
            return InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION;
        }
        context.grantUriPermission(editorInfo.packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return 0;
    }

    /**
     * The activities that take an image through ACTION_SEND.
     */
    public static List<ResolveInfo> queryShareTargets(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }

    private static boolean takesGif(EditorInfo editorInfo) {
        for (String mimeType : EditorInfoCompat.getContentMimeTypes(editorInfo)) {
            if ("image/gif".equals(mimeType) || "image/*".equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasShareTarget(Context context, EditorInfo editorInfo) {
        for (ResolveInfo resolveInfo : queryShareTargets(context)) {
            if (resolveInfo.activityInfo.packageName.equals(editorInfo.packageName)) {
                return true;
            }
        }
        return false;
    }

    /** The file starts with a GIF header (Glide's cached files have no file ending). */
    private static boolean isGif(File file) {
        byte[] header = new byte[3];
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            return in.read(header) == 3 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F';
        } catch (IOException e) {
            return false;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }

    /**
     * Sends an image file to the editor's app as a shared file (a content URI): straight to the
     * editor's app where it takes shared images, else through the share sheet.
     */
    public static void sendFile(LatinIME ime, File file) {
        Uri uri = FileProvider.getUriForFile(ime, ime.getString(R.string.ik), file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        EditorInfo editorInfo = ime.getCurrentInputEditorInfo();
        if (editorInfo != null && hasShareTarget(ime, editorInfo)) {
            intent.setPackage(editorInfo.packageName);
        } else {
            intent = Intent.createChooser(intent, null);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ime.startActivity(intent);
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
