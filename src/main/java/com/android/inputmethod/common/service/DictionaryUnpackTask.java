/*
 * Runs on the image executor and decides what the downloaded dictionary file holds. A file whose
 * whole text equals DownloadService.DICT_MARKER is recorded in dict_search_time, which makes
 * downloadDictionary skip the locale for three days. A valid zip is extracted into the dictionary
 * directory, and both throttle timestamps are cleared so the next request is not held back.
 */
package com.android.inputmethod.common.service;

import android.content.Intent;

import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.latin.suggestions.SuggestionDictionary;

import java.io.File;

final class DictionaryUnpackTask implements Runnable {

  private final DictionaryDownloadListener task;
  private final String locale;
  private final File file;

  @Override public void run() {

    net.lingala.zip4j.core.ZipFile zipFile;
    if (file.isFile()) {
      String fileContent = IoUtils.readText(file);
      // The whole file is compared as text, so only content exactly equal to the marker takes this
      // branch.
      if (DownloadService.DICT_MARKER.equals(fileContent)) {
        PreferenceStore.getInstance()
                .put("dict_search_time" + locale, System.currentTimeMillis());

        file.delete();
        task.service.pendingDictLocales.remove(locale);

        return;
      }

      try {
        zipFile = new net.lingala.zip4j.core.ZipFile(file);
        // An invalid zip extracts nothing and keeps both timestamps; the finally block still
        // deletes the file.
        if (zipFile.isValidZipFile()) {
          zipFile.extractAll(StorageDirs.getDictDir().getPath());

          PreferenceStore.getInstance().remove("dict_search_time" + locale);
          PreferenceStore.getInstance().remove("dict_download_time" + locale);
          // The keyboard reads the language's dictionary again.
          task.service.sendBroadcast(new Intent(SuggestionDictionary.ACTION_NEW_DICT));
        }
      } catch (Throwable t) {
        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(t);
      } finally {
        file.delete();
      }

      task.service.pendingDictLocales.remove(locale);
    }
  }

  DictionaryUnpackTask(DictionaryDownloadListener task, File file, String locale) {
    this.task = task;
    this.file = file;
    this.locale = locale;
  }
}
