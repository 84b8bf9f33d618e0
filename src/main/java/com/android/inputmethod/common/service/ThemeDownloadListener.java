package com.android.inputmethod.common.service;

import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.event.ThemeEvent;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.n;

import java.io.File;

final class ThemeDownloadListener extends n {

  final DownloadService service;
  final ThemeModel model;
  final File file;

  @Override
  protected final void a(a_2 task, Throwable e) {
    super.a(task, e);

    org.greenrobot.eventbus.c.a().c(new ThemeEvent(model, false));
  }

  @Override
  protected final void a(a_2 task) {
    super.a(task);

    org.greenrobot.eventbus.c.a().c(new ThemeEvent(model, file.exists()));
  }

  ThemeDownloadListener(DownloadService service, ThemeModel model, File file) {
    this.service = service;
    this.model = model;
    this.file = file;
  }
}
