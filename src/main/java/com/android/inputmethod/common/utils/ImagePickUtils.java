package com.android.inputmethod.common.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;

import b.keyboard.R;

import java.io.File;

/**
 * Picks a photo for a screen: from the gallery (the result comes back to the screen's
 * onActivityResult with REQUEST_GALLERY and the image's URI), or from the camera (REQUEST_CAMERA;
 * the photo's path is kept in AppPreferences.getCameraPhotoPath()). The permission each one needs
 * is asked first; the screen hands the answer to on…PermissionsResult, which then goes on.
 */
public final class ImagePickUtils {
    public static final int REQUEST_CAMERA = 1111;
    public static final int REQUEST_GALLERY = 1112;
    private static final int PERMISSIONS_CAMERA = 1113;
    private static final int PERMISSIONS_STORAGE = 1114;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE};

    private ImagePickUtils() {
    }

    public static void pickFromGallery(Activity activity) {
        if (!isGranted(activity, STORAGE_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, STORAGE_PERMISSIONS, PERMISSIONS_STORAGE);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * Takes a photo with the camera app into a new file of the cache folder, handed out through
     * the app's FileProvider.
     */
    public static void pickForUpload(Activity activity) {
        if (!isGranted(activity, CAMERA_PERMISSIONS)) {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, PERMISSIONS_CAMERA);
            return;
        }
        File photo = StorageDirs.createCacheFile(".jpg");
        AppPreferences.setCameraPhotoPath(photo.getPath());
        Uri uri = FileProvider.getUriForFile(activity, activity.getString(R.string.ik), photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_CAMERA);
    }

    public static void onCameraPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                 int[] grantResults) {
        if (requestCode == PERMISSIONS_CAMERA && isGranted(grantResults)) {
            pickForUpload(activity);
        }
    }

    public static void onStoragePermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                  int[] grantResults) {
        if (requestCode == PERMISSIONS_STORAGE && isGranted(grantResults)) {
            pickFromGallery(activity);
        }
    }

    /**
     * The file behind an image URI: a file URI's own path, a content URI's DATA column; null when
     * it has none.
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private static boolean isGranted(Context context, String[] permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(int[] grantResults) {
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return grantResults.length > 0;
    }
}
