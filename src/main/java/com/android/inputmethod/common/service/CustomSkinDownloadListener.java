package com.android.inputmethod.common.service;

import com.android.inputmethod.common.listener.event.FileIndexEvent;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.StorageDirs;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.n;

import java.io.File;

final class CustomSkinDownloadListener extends n {

  final int skinId;
  final File file;
  final DownloadService service;

  @Override
  protected final void a(a_2 task, Throwable e) {
    org.greenrobot.eventbus.c.a().c(new FileIndexEvent(null, skinId));
  }

  @Override
  protected final void a(a_2 task) {
    if (!file.isFile()) {
      org.greenrobot.eventbus.c.a().c(new FileIndexEvent(null, skinId));
      return;
    }

    File outDir;
    try {
      outDir = StorageDirs.getTempDir();

      net.lingala.zip4j.a.c zipFile = new net.lingala.zip4j.a.c(file);
      zipFile.d("utf-8");

      zipFile.a(outDir.getPath());

      file.delete();

      if (outDir.isDirectory()) {
        org.greenrobot.eventbus.c.a().c(new FileIndexEvent(outDir, skinId));
        return;
      }
    } catch (Throwable e) {
      ErrorReporter.report(e);
    }

    org.greenrobot.eventbus.c.a().c(new FileIndexEvent(null, skinId));
  }

  CustomSkinDownloadListener(DownloadService service, int skinId, File file) {
    this.service = service;
    this.skinId = skinId;
    this.file = file;
  }
}
