package com.android.inputmethod.common.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.EditorInfo;

import b.keyboard.R;

import java.io.File;
import java.util.List;

/**
 * Sends the image with an explicit ACTION_SEND to an activity in the editor's own package. This
 * serves editors that are reached by sharing rather than by committing content. The error path
 * carries the file's path.
 */
final class ShareImageCallback implements FileImportUtils.ImageFileCallback {
    private final Context context;
    private final EditorInfo editorInfo;
    private final FileImportUtils.FileImportCallback listener;


    ShareImageCallback(Context context, EditorInfo editorInfo,
                       FileImportUtils.FileImportCallback listener) {
        this.context = context;
        this.editorInfo = editorInfo;
        this.listener = listener;
    }


    @Override
    public final void onFileReady(File file) {
        Context c = context;
        EditorInfo ed = editorInfo;
        FileImportUtils.FileImportCallback callback = listener;

        // Share the image with the editor's app through a share target.
        boolean didShare = false;

        // Query the share targets.
        List<ResolveInfo> shareTargets = FileImportUtils.queryShareTargets(c);

        // Iterate over the list of share targets and look for the editor.
        if (!ActivityUtils.isNullOrEmpty(shareTargets)) {
            for (ResolveInfo resolveInfo : shareTargets) {
                // Only the first share target whose package equals the editor's package is used.
                if (resolveInfo.activityInfo.packageName.equals(ed.packageName)) {
                    // The editor was found so get a content URI from FileProvider.
                    Uri uri = FileProvider.getUriForFile(c, c.getString(R.string.ik), file);

                    // Send the image explicitly to the editor's activity.
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.setPackage(ed.packageName);
                    // An explicit component sends the intent straight to that activity, so no
                    // chooser is shown. The package and component always agree because both come
                    // from the matched target.
                    shareIntent.setComponent(new ComponentName(
                            resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name));
                    // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a
                    // Context that need not be an Activity.
                    shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    c.startActivity(shareIntent);

                    // The image was shared, so stop searching.
                    didShare = true;
                    break;
                }
            }
        }

        // Callback.
        if (didShare) {
            if (callback != null) {
                file.getPath();
                callback.onSuccess();
            }
        } else if (callback != null) {
            // The file is used on both paths, so onFileReady must not receive null here.
            callback.onError(file.getPath());
        }
    }
} // ending class
