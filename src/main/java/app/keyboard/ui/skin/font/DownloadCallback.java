/*
 * Reports the download dialog's outcome to the fragment. A finished download is moved into the
 * font folder and passed on. When the dialog closes, the tile is selected only if the font file is
 * present.
 */
package app.keyboard.ui.skin.font;

import app.keyboard.ui.skin.CustomSkinDownloadDialog;

import java.io.File;

final class DownloadCallback implements CustomSkinDownloadDialog.DownloadListener {
    final CustomSkinFontsFragment fragment;
    final File targetFile;
    final int position;

    DownloadCallback(CustomSkinFontsFragment fragment,
                     File targetFile, int position) {
        this.fragment = fragment;
        this.targetFile = targetFile;
        this.position = position;
    }
    
    @Override
    public final void onDownloaded(File file) {
        // Only a directory result is accepted, and the listener is told only if the rename to
        // <root>/font/<fontId> succeeds.
        if (file != null && file.isDirectory()) {
            if (file.renameTo(targetFile)) {
                if (fragment.listener != null) {
                    fragment.listener.onFontDownloaded(targetFile);
                }
            }
        }
    }

    @Override
    public final void onDownloadCancelled() {
        // The dialog closes after a download too: only a font that is in place is selected.
        if (targetFile.exists()) {
            fragment.adapter.setSelectedPosition(position);
        }
    }
}
