/*
 * Receives the outcome of one effect download started by CustomSkinEffectFragment.onItemClick,
 * holding the target effect/<id> folder and the tapped tile position.
 */
package app.keyboard.ui.skin.effect;

import app.keyboard.ui.skin.CustomSkinDownloadDialog;

import java.io.File;

final class DownloadCallback implements CustomSkinDownloadDialog.DownloadListener {

    final File themeDir;
    final CustomSkinEffectFragment fragment;
    final int position;

    DownloadCallback(CustomSkinEffectFragment fragment, File themeDir, int position) {
        this.fragment = fragment;
        this.themeDir = themeDir;
        this.position = position;
    }

    @Override
    public void onDownloaded(File downloadFile) {
        // Only a downloaded directory is used. It is moved to themeDir, and the listener is told
        // only when the rename succeeds.
        if (downloadFile != null && downloadFile.isDirectory()) {
            if (downloadFile.renameTo(themeDir)) {
                if (fragment.changeListener != null) {
                    fragment.changeListener.onEffectReady(themeDir);
                }
            }
        }
    }

    @Override
    public void onDownloadCancelled() {
        // The tile is selected on dismissal only if the download succeeded.
        if (themeDir.exists()) {
            fragment.adapter.setSelectedIndex(position);
        }
    }
}
