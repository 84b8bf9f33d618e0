/*
 * Reacts to the dictionary download for one locale. A failure deletes the partial file, frees the
 * locale in pendingDictLocales and stamps dict_download_time, which makes
 * DownloadService.downloadDictionary skip that locale for 30 minutes. A success hands the file to
 * DictionaryUnpackTask on the image executor.
 */
package com.android.inputmethod.common.service;

import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.ThreadPools;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.io.File;

final class DictionaryDownloadListener extends FileDownloadSampleListener {

  final File file;
  final String locale;
  final DownloadService service;

  @Override
  protected final void error(BaseDownloadTask task, Throwable e) {
    super.error(task, e);

    file.delete();
    service.pendingDictLocales.remove(locale);

    PreferenceStore.getInstance()
            .put("dict_download_time" + locale, System.currentTimeMillis());
  }

  @Override
  protected final void completed(BaseDownloadTask task) {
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
