/*
 * Handles the end of an achievement package download started by DownloadService. The zip is
 * unpacked into the achievement directory, using the archive comment as the password whenever
 * ActivityUtils.normalizeComment returns one. After that the model's version and colors are
 * recorded in PreferenceStore and AchievementConfig is reloaded. Both callbacks remove the model's
 * name from the service's downloadingAchievements list, so a later request for the same name can
 * start again.
 */
package com.android.inputmethod.common.service;

import app.keyboard.ui.achievement.AchievementChecker;

import com.android.inputmethod.common.data.AchievementWebModel;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.StorageDirs;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.vivi.android.keyboard.AchievementConfig;

import java.io.File;

final class AchievementDownloadListener extends FileDownloadSampleListener {
  final DownloadService service;
  final File file;
  final AchievementWebModel model;

  @Override protected final void error(BaseDownloadTask task, Throwable t) {
    service.downloadingAchievements.remove(model.name);
  }

  @Override protected final void completed(BaseDownloadTask task) {
    try {
      // This return still runs the finally block, so the name is cleared even when no file
      // arrived.
      if (!file.isFile()) {
        return;
      }

      net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(file);
      zipFile.setFileNameCharset("utf-8");

      String password = ActivityUtils.normalizeComment(zipFile.getComment());
      if (password != null) {
        zipFile.setPassword(password);
      }

      zipFile.extractAll(StorageDirs.getAchievementDir().getPath());

      // check if unzip not failed
      File achievementDir = new File(StorageDirs.getAchievementDir(), model.name);
      // A folder named after the model decides success; without it, no preferences are written and
      // the download count is not decremented.
      if (!achievementDir.isDirectory()) {
        return;
      }

      PreferenceStore.getInstance().put("achievement_name_version_" + model.name, model.version);
      PreferenceStore.getInstance().put("achievement_start_color_" + model.name, model.startColor);
      PreferenceStore.getInstance().put("achievement_end_color_" + model.name, model.endColor);
      AchievementConfig.reload();
      AchievementChecker.decrementDownloadCount();
    } catch (Throwable e) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
      ErrorReporter.report(e);
    } finally {
      // Runs on every exit, including both early returns and any caught failure, so the downloaded
      // zip is deleted each time.
      file.delete();
      service.downloadingAchievements.remove(model.name);
    }
  }

  AchievementDownloadListener(DownloadService service, File file, AchievementWebModel model) {
    this.service = service;
    this.file = file;
    this.model = model;
  }
}
