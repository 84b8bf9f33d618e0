/*
 * Unpacks a custom skin zip into the temp directory and reports the outcome on EventBus as a
 * FileIndexEvent tagged with the skin id. Each exit of either callback posts one event. That event
 * carries the extracted directory on success, and null after a download error, a missing file, an
 * exception or a missing directory.
 */
package com.android.inputmethod.common.service;

import com.android.inputmethod.common.listener.event.FileIndexEvent;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.StorageDirs;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.io.File;

final class CustomSkinDownloadListener extends FileDownloadSampleListener {

  final int skinId;
  final File file;
  final DownloadService service;

  @Override
  protected final void error(BaseDownloadTask task, Throwable e) {
    org.greenrobot.eventbus.EventBus.getDefault().post(new FileIndexEvent(null, skinId));
  }

  @Override
  protected final void completed(BaseDownloadTask task) {
    if (!file.isFile()) {
      org.greenrobot.eventbus.EventBus.getDefault().post(new FileIndexEvent(null, skinId));
      return;
    }

    File outDir;
    try {
      outDir = StorageDirs.getTempDir();

      net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(file);
      zipFile.setFileNameCharset("utf-8");

      zipFile.extractAll(outDir.getPath());

      // The zip is deleted before the directory check, so it is gone whether or not the success
      // event follows.
      file.delete();

      if (outDir.isDirectory()) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new FileIndexEvent(outDir, skinId));
        return;
      }
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }

    org.greenrobot.eventbus.EventBus.getDefault().post(new FileIndexEvent(null, skinId));
  }

  CustomSkinDownloadListener(DownloadService service, int skinId, File file) {
    this.service = service;
    this.skinId = skinId;
    this.file = file;
  }
}
