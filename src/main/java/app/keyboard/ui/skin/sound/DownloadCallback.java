/*
 * Reacts to the download dialog for one sound. A finished download is moved to the cached path
 * chosen by the fragment and reported, while a cancel only selects the item if that path already
 * exists.
 */
package app.keyboard.ui.skin.sound;

import app.keyboard.ui.skin.CustomSkinDownloadDialog;

import java.io.File;

final class DownloadCallback implements CustomSkinDownloadDialog.DownloadListener {
    final CustomSkinSoundsFragment fragment;
    final File file;
    final int position;

    DownloadCallback(CustomSkinSoundsFragment fragment, File file, int position) {
        this.fragment = fragment;
        this.file = file;
        this.position = position;
    }

    @Override
    public final void onDownloaded(File file) {
        if (file != null && file.isDirectory() && file.renameTo(this.file)) {
            if (fragment.changeListener != null) {
                fragment.changeListener.onSoundReady(this.file);
            }
        }
    }

    @Override
    public final void onDownloadCancelled() {
        if (file.exists()) {
            fragment.adapter.setSelectedPosition(position);
        }
    }
}
