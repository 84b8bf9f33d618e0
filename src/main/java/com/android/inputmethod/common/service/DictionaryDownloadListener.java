package com.android.inputmethod.common.service;

import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ThreadPools;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.n;

import java.io.File;

final class DictionaryDownloadListener extends n {

  final File file;
  final String locale;
  final DownloadService service;

  @Override
  protected final void a(a_2 task, Throwable e) {
    super.a(task, e);

    file.delete();
    service.pendingDictLocales.remove(locale);

    PreferenceStore.getInstance()
            .put("dict_download_time" + locale, System.currentTimeMillis());
  }

  @Override
  protected final void a(a_2 task) {
    ThreadPools.getInstance()
            .getImageExecutor()
            .execute(new DictionaryUnpackTask(this, file, locale));
  }

  DictionaryDownloadListener(DownloadService service, File file, String locale) {
    this.service = service;
    this.file = file;
    this.locale = locale;
  }
}
