/*
 * Background service that turns start intents into downloads. Each static helper puts one extra
 * into an intent, and onStartCommand checks every kind of extra in turn, so one intent may start
 * several jobs. Downloads run through FileDownloader, each with a listener from this package that
 * unpacks the result and reports through EventBus or preferences. Listeners reach back into shared
 * state: downloadingAchievements and pendingDictLocales block duplicate downloads, and
 * themeDownloadTasks and customSkinTask let EventBus events pause running work.
 */
package com.android.inputmethod.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;

import app.keyboard.ui.sticker.StickerFiles;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.data.AchievementWebModel;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.data.ThemeModel;
import com.android.inputmethod.common.listener.event.MarkerEvent;
import com.android.inputmethod.common.listener.event.PlaceholderEvent;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.PreferenceStore;
import com.android.inputmethod.common.utils.StorageDirs;
import com.android.inputmethod.common.utils.ThreadPools;
import com.android.inputmethod.common.utils.TimeUtils;
import com.android.inputmethod.latin.utils.DictionaryInfoUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import app.keyboard.ui.theme.ThemeFiles;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownloadService extends Service {

  public static final String TAG = "DownloadService";

  private static final String EXTRA_LOCAL = "local";
  private static final String EXTRA_THEME_MODEL = "theme_model";
  private static final String EXTRA_STICKER_MODEL = "sticker_model";
  private static final String EXTRA_STATISTICS_URL = "statistics_url";
  private static final String EXTRA_CUSTOM_SKIN_DOWNLOAD_URL = "custom_skin_download_url";
  private static final String EXTRA_CUSTOM_SKIN_ID = "custom_skin_id";
  private static final String EXTRA_THEME_ID = "theme_id";
  /**
   * DictionaryUnpackTask compares the whole downloaded file with this text; a match means the
   * locale has no dictionary.
   */
  static final String DICT_MARKER = "false";
  private static final String EXTRA_DOWNLOAD_ACHIEVEMENT = "download_achievement";

  /**
   * Created on the first theme request and emptied by the PlaceholderEvent handler.
   */
  private List<BaseDownloadTask> themeDownloadTasks;
  /**
   * Only one custom skin download is tracked; a new request pauses the running one and replaces
   * it.
   */
  private BaseDownloadTask customSkinTask;
  /**
   * Names of achievements being downloaded; AchievementDownloadListener removes a name when its
   * download ends.
   */
  CopyOnWriteArrayList<String> downloadingAchievements;
  /**
   * Locales with a dictionary request in flight; DictionaryUnpackTask removes entries from the
   * image executor thread, while additions happen in onStartCommand.
   */
  CopyOnWriteArrayList<String> pendingDictLocales;

  public static void startLocalDictionary(String local) {
    Context context = AnyApplication.getInstance();
    Intent intent = new Intent(context, DownloadService.class);
    intent.putExtra(EXTRA_LOCAL, local);
    context.startService(intent);
  }

  public static void downloadTheme(Context context, ThemeModel themeModel) {
    Intent intent = new Intent(context, DownloadService.class);
    intent.putExtra(EXTRA_THEME_MODEL, themeModel);
    context.startService(intent);
  }


  public static void downloadStatistics(Context context, String url) {
    Intent intent = new Intent(context, DownloadService.class);
    intent.putExtra(EXTRA_STATISTICS_URL, url);
    context.startService(intent);
  }

  public static void downloadCustomSkin(Context context, String url, int skinId) {
    Intent intent = new Intent(context, DownloadService.class);
    intent.putExtra(EXTRA_CUSTOM_SKIN_DOWNLOAD_URL, url);
    intent.putExtra(EXTRA_CUSTOM_SKIN_ID, skinId);
    context.startService(intent);
  }

  public static void downloadAchievement(AchievementWebModel achievement) {
    Context context = AnyApplication.getInstance();
    Intent intent = new Intent(context, DownloadService.class);
    intent.putExtra(EXTRA_DOWNLOAD_ACHIEVEMENT, achievement);
    context.startService(intent);
  }

  public static void downloadSticker(Context context, StickerModel model) {
    Intent intent = new Intent(context, DownloadService.class);
    intent.putExtra(EXTRA_STICKER_MODEL, model);
    context.startService(intent);
  }

  public static void downloadThemeById(Context context, String themeId) {
    Intent intent = new Intent(context, DownloadService.class);
    intent.putExtra(EXTRA_THEME_ID, themeId);
    context.startService(intent);
  }

  @Override public void onCreate() {
    super.onCreate();

    // Must run before any FileDownloader.getImpl() task is created in onStartCommand.
    FileDownloader.setup(this.getApplicationContext());

    // Registers both onMessageEvent handlers; onDestroy unregisters them.
    org.greenrobot.eventbus.EventBus.getDefault().register(this);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    // The system passes a null intent when it restarts the sticky service, and nothing is started
    // then.
    if (intent == null) return START_NOT_STICKY;

    Serializable stickerSerializable = intent.getSerializableExtra(EXTRA_STICKER_MODEL);
    if (stickerSerializable != null) {
      StickerModel model = (StickerModel) stickerSerializable;

      final int id = model.getId();
      String url = model.getUrl();
      // The zip is stored under the sticker's numeric id, the same id StickerDownloadListener
      // later uses for the cache folder.
      File target = new File(StickerFiles.getZipPkgDir(), String.valueOf(id));
      FileDownloader.getImpl();
      FileDownloader.getImpl().create(url).setPath(target.getPath()).setListener(new StickerDownloadListener(this, target, id, model)).start();
    }

    String local = intent.getStringExtra(EXTRA_LOCAL);
    if (!TextUtils.isEmpty(local)) {
      // Locale.ENGLISH keeps the lowercasing independent of the device's case rules, so PT_BR and
      // pt_br share one entry.
      local = local.toLowerCase(Locale.ENGLISH);
      if (pendingDictLocales == null) {
        pendingDictLocales = new CopyOnWriteArrayList<String>();
      }

      // Only the full locale is listed. For pt_br, downloadDictionary runs for pt_br and then for
      // the language part pt, and each call is throttled on its own preference keys. For en_us the
      // second call hits the en shortcut and does nothing.
      if (!pendingDictLocales.contains(local)) {
        pendingDictLocales.add(local);
        downloadDictionary(local);
        String[] locale = local.split("_");
        if (locale.length > 1) {
          downloadDictionary(locale[0]);
        }
      }
    }

    Serializable serializableThemeModel = intent.getSerializableExtra(EXTRA_THEME_MODEL);
    if (serializableThemeModel != null) {
      ThemeModel themeModel = (ThemeModel) serializableThemeModel;
      if (themeDownloadTasks == null) {
        themeDownloadTasks = new ArrayList<BaseDownloadTask>();
      }

      String themeId = themeModel.theme_id;
      String imgurl = themeModel.big_image;
      SharedPreferences themePreview =
          AnyApplication.getInstance().getSharedPreferences("theme_preview_img_url",
              MODE_PRIVATE);

      // Stores the preview image URL per theme id; apply writes asynchronously.
      themePreview.edit().putString(themeId, imgurl).apply();

      File target = ThemeFiles.getDataFile(themeModel.theme_id);
      FileDownloader.getImpl();
      BaseDownloadTask task = FileDownloader.getImpl().create(themeModel.download_url).setPath(target.getPath()).setListener(new ThemeDownloadListener(this, themeModel, target));
      // Kept so a PlaceholderEvent can pause it.
      themeDownloadTasks.add(task);

      task.start();

      // The preview image is fetched alongside the theme package.
      cacheThemeImage(themeModel.theme_id, themeModel.big_image);
    }

    final String themeId = intent.getStringExtra(EXTRA_THEME_ID);
    if (themeId != null) {
      // A bare theme id only caches the preview image; no package is downloaded.
      cacheThemeImage(themeId, ThemeFiles.getPreviewImageUrl(themeId));
    }

    final String statisticsUrl = intent.getStringExtra(EXTRA_STATISTICS_URL);
    if (!TextUtils.isEmpty(statisticsUrl)) {
      // Runs on the image executor; StatisticsUploadTask then enqueues the request asynchronously.
      ThreadPools.getInstance()
          .getImageExecutor()
          .execute(new StatisticsUploadTask(this, statisticsUrl));
    }

    final String downloadUrl = intent.getStringExtra(EXTRA_CUSTOM_SKIN_DOWNLOAD_URL);
    // Defaults to 0 when absent; only the URL decides whether a skin download starts.
    final int skinId = intent.getIntExtra(EXTRA_CUSTOM_SKIN_ID, 0);
    if (downloadUrl != null) {
      File dest = StorageDirs.getTempDir();

      // Pausing the old task before replacing customSkinTask leaves one custom skin download
      // running.
      if (customSkinTask != null && customSkinTask.isRunning()) {
        customSkinTask.pause();
      }

      FileDownloader.getImpl();
      customSkinTask = FileDownloader.getImpl().create(downloadUrl).setPath(dest.getPath()).setListener(new CustomSkinDownloadListener(this, skinId, dest));
      customSkinTask.start();
    }

    Serializable serializableAchievement = intent.getSerializableExtra(EXTRA_DOWNLOAD_ACHIEVEMENT);
    if (serializableAchievement != null) {
      AchievementWebModel achievement = (AchievementWebModel) serializableAchievement;
      if (downloadingAchievements == null) {
        downloadingAchievements = new CopyOnWriteArrayList<String>();
      }

      // A name already listed is ignored, so repeated requests start one download until the
      // listener clears the name.
      if(!downloadingAchievements.contains(achievement.name)) {
        downloadingAchievements.add(achievement.name);

        File dest = StorageDirs.getTempDir();
        File achievementDir = StorageDirs.getAchievementDir();
        File oldAchievement = new File(achievementDir, achievement.name);
        // The installed copy is deleted only when its resolved path lies inside the achievement
        // directory.
        if (isWithinDir(achievementDir, oldAchievement)) {
          IoUtils.deleteFile(oldAchievement);
        }

        FileDownloader.getImpl();
        FileDownloader.getImpl().create(achievement.downloadUrl).setPath(dest.getPath()).setListener(new AchievementDownloadListener(this, dest, achievement)).start();
      }
    }

    return super.onStartCommand(intent, START_STICKY, startId);
  }

  /**
   * Compares canonical paths, so .. segments and symbolic links are resolved first. The added
   * separator makes the match whole folders. With dir /d/ach, a name ../x resolves to /d/x and a
   * sibling /d/achX does not start with /d/ach/, so both fail, while /d/ach/n passes. An
   * IOException during resolution counts as outside.
   */
  private static boolean isWithinDir(File dir, File file) {
    try {
      String base = dir.getCanonicalPath();
      if (!base.endsWith(File.separator)) {
        base += File.separator;
      }
      return file.getCanonicalPath().startsWith(base);
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Loads the URL through Glide into a ThemeImageTarget, which then copies the image to the
   * theme's image file; an empty URL does nothing.
   */
  private void cacheThemeImage(final String themeId, final String fullImgUrl) {
    if (TextUtils.isEmpty(fullImgUrl)) return;

    File imgFile = ThemeFiles.getImageFile(themeId);
    RequestManager requests = Glide.with(this);
    ThemeImageTarget target = new ThemeImageTarget(this, requests, fullImgUrl, imgFile);
		requests.load(fullImgUrl).into(target);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  /**
   * Runs on the main thread, pauses each running theme download and drops every task, finished or
   * not, from the list.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(PlaceholderEvent event) {
    if (themeDownloadTasks != null) {
      Iterator<BaseDownloadTask> iterator = themeDownloadTasks.iterator();
      while (iterator.hasNext()) {
        BaseDownloadTask task = iterator.next();
        if (task.isRunning()) {
          task.pause();
        }

        iterator.remove();
      }
    }
  }

  /**
   * Pauses the custom skin download if it is still running and forgets it, so a later request
   * starts fresh.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(MarkerEvent event) {
    if (customSkinTask != null) {
      if (customSkinTask.isRunning()) {
        customSkinTask.pause();
      }

      customSkinTask = null;
    }
  }

  /**
   * Filters a locale before downloading. en and zh are skipped, a locale recorded as having no
   * dictionary waits three days, and one whose download failed waits 30 minutes. Each early exit
   * removes the locale from pendingDictLocales. A missing timestamp reads as 0, so the difference
   * is huge and the check passes. Example: a failure 10 minutes ago gives downloadDiff 600000 ms,
   * below 1800000, so the call returns.
   */
  private void downloadDictionary(String local) {
    if ("en".equalsIgnoreCase(local)) {
      pendingDictLocales.remove(local);
      return;
    }

    if ("zh".equalsIgnoreCase(local)) {
      pendingDictLocales.remove(local);
      return;
    }

    long dictSearchTime =
        PreferenceStore.getInstance().get("dict_search_time" + local, 0L);
    long now = System.currentTimeMillis();
    long diff = now - dictSearchTime;

    if (diff < TimeUtils.daysToMillis(3)) {
      pendingDictLocales.remove(local);
      return;
    }

    long dictDownloadTime =
            PreferenceStore.getInstance().get("dict_download_time" + local, 0L);
    long downloadDiff = now - dictDownloadTime;

    if (downloadDiff < TimeUtils.minutesToMillis(30)) {
      pendingDictLocales.remove(local);
      return;
    }

    File file = DictionaryInfoUtils.getDictDownloadPath();
    FileDownloader.getImpl();
    String url = "https://www.keyboard-service.example/api/v2/downloads/" + local;
    // DictionaryDownloadListener takes over once the file at getDictDownloadPath is written or the
    // download fails.
    FileDownloader.getImpl().create(url).setPath(file.getPath()).setListener(new DictionaryDownloadListener(this, file, local)).start();
  }

  @Override public void onDestroy() {
    super.onDestroy();

    org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
  }
}
