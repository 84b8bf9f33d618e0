/*
 * Reports each theme package download to EventBus as a ThemeEvent for the model. An error posts
 * false, and completion posts whether the target file exists, so a completion that left no file
 * also reads as failure.
 */
package com.android.inputmethod.common.service;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.event.ThemeEvent;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.io.File;

final class ThemeDownloadListener extends FileDownloadSampleListener {

  final DownloadService service;
  final ThemeModel model;
  final File file;

  @Override
  protected final void error(BaseDownloadTask task, Throwable e) {
    super.error(task, e);

    org.greenrobot.eventbus.EventBus.getDefault().post(new ThemeEvent(model, false));
  }

  @Override
  protected final void completed(BaseDownloadTask task) {
    super.completed(task);

    org.greenrobot.eventbus.EventBus.getDefault().post(new ThemeEvent(model, file.exists()));
  }

  ThemeDownloadListener(DownloadService service, ThemeModel model, File file) {
    this.service = service;
    this.model = model;
    this.file = file;
  }
}
