/*
 * Sends a ready GIF file to the current editor as rich content. It gets a content URI from
 * FileProvider under the authority held in R.string.ik and describes it with the image/gif MIME
 * type. It then commits it through InputConnectionCompat with extras from
 * FileImportUtils.buildExtras and tells the listener it succeeded.
 */
package com.android.inputmethod.common.utils;

import android.content.ClipDescription;
import android.content.Context;
import android.net.Uri;
import android.support.v13.view.inputmethod.InputConnectionCompat;
import android.support.v13.view.inputmethod.InputContentInfoCompat;
import android.support.v4.content.FileProvider;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import b.keyboard.R;

import java.io.File;

final class GifCommitCallback implements FileImportUtils.ImageFileCallback {
    private final Context context;
    private final InputConnection inputConnection;
    private final EditorInfo editorInfo;
    private final FileImportUtils.FileImportCallback listener;
    private final File file;


    GifCommitCallback(Context context, InputConnection inputConnection,
                      EditorInfo editorInfo, FileImportUtils.FileImportCallback listener,
                      File file) {
        this.context = context;
        this.inputConnection = inputConnection;
        this.editorInfo = editorInfo;
        this.listener = listener;
        this.file = file;
    }


    @Override
    public final void onFileReady(File file) {
        Context c = context;
        InputConnection ic = inputConnection;
        EditorInfo ed = editorInfo;
        FileImportUtils.FileImportCallback callback = listener;
        File originalFile = this.file;

        // The URI is built from the file passed to onFileReady, which may be a freshly encoded
        // file rather than the one given to the constructor.
        Uri uri = FileProvider.getUriForFile(c, c.getString(R.string.ik),
                file);
        String[] mimes = {"image/gif"};
        ClipDescription description = new ClipDescription("a gif", mimes);
        // No link URI is given, so the editor receives only the content URI and its description.
        InputContentInfoCompat info = new InputContentInfoCompat(uri, description, null);

        InputConnectionCompat.commitContent(ic, ed, info,
                FileImportUtils.buildExtras(c, uri, ed), null);

        // Callback.
        if (callback != null) {
            originalFile.getPath();
            callback.onSuccess();
        }
    }
} // ending class
