/*
 * Inserts the absolute path of a ready file into the editor as plain text and reports the result.
 * A null or non-regular file is reported as an error, and with no listener nothing is committed at
 * all.
 */
package com.android.inputmethod.common.utils;

import android.view.inputmethod.InputConnection;

import java.io.File;

final class TextCommitCallback implements FileImportUtils.ImageFileCallback {
    private final FileImportUtils.FileImportCallback listener;
    private final InputConnection inputConnection;


    TextCommitCallback(FileImportUtils.FileImportCallback callback,
                       InputConnection inputConnection) {
        this.listener = callback;
        this.inputConnection = inputConnection;
    }


    @Override
    public final void onFileReady(File file) {
        FileImportUtils.FileImportCallback callback = listener;
        InputConnection ic = inputConnection;
        if (callback != null) {
            if (file == null || !file.isFile()) {
                callback.onError(file != null ? file.getPath() : null);
            } else {
                // Commit the path as a string.
                ic.beginBatchEdit();
                // A cursor position of 1 leaves the cursor right after the inserted path, and the
                // batch edit makes the insert one update.
                ic.commitText(file.getAbsolutePath(), 1);
                ic.endBatchEdit();

                // Callback.
                file.getPath();
                callback.onSuccess();
            }
        }
    }
} // ending class
