/*
 * Handles the download dialog for one background entry. A finished download directory is renamed
 * to the target file and then reported to the fragment's callback. When the dialog closes, the
 * entry is marked selected in the adapter only if the target file exists.
 */
package app.keyboard.ui.skin.background;

import app.keyboard.ui.skin.CustomSkinDownloadDialog;

import java.io.File;

final class BgSkinDownloadCallback implements CustomSkinDownloadDialog.DownloadListener {
    final CustomSkinBgFragment fragment;
    final File file;
    final int position;

    BgSkinDownloadCallback(CustomSkinBgFragment fragment, File file, int position) {
        this.fragment = fragment;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onDownloaded(File downloadedDir) {
        // The rename into the target path must succeed before anyone is told. A null result, a
        // result that is not a directory, or a failed rename ends here without a callback.
        if(downloadedDir == null || !downloadedDir.isDirectory() || !downloadedDir.renameTo(this.file)) {
            return;
        }

        if(this.fragment.callback != null) {
            this.fragment.callback.onBackgroundDownloaded(this.file);
        }

    }

    @Override
    public final void onDownloadCancelled() {
        // The dialog closes after a download too: the badge moves only to a background that is in
        // place.
        if (this.file.exists()) {
            this.fragment.adapter.setSelectedPosition(this.position);
        }
    }
}
