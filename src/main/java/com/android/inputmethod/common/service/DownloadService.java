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
import com.bumptech.glide.e_2;
import com.bumptech.glide.k;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.s;
import com.vivi.android.keyboard.storage.ThemeFiles;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.n;

public class DownloadService extends Service {

  public static final String TAG = "DownloadService";

  private static final String EXTRA_LOCAL = "local";
  private static final String EXTRA_THEME_MODEL = "theme_model";
  private static final String EXTRA_STICKER_MODEL = "sticker_model";
  private static final String EXTRA_STATISTICS_URL = "statistics_url";
  private static final String EXTRA_CUSTOM_SKIN_DOWNLOAD_URL = "custom_skin_download_url";
  private static final String EXTRA_CUSTOM_SKIN_ID = "custom_skin_id";
  private static final String EXTRA_THEME_ID = "theme_id";
  static final String DICT_MARKER = "false";
  private static final String EXTRA_DOWNLOAD_ACHIEVEMENT = "download_achievement";

  private List<a_2> themeDownloadTasks;
  private a_2 customSkinTask;
  CopyOnWriteArrayList<String> downloadingAchievements;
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

    s.a(this.getApplicationContext());

    org.greenrobot.eventbus.c.a().a(this);
  }

  @Override public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent == null) return START_NOT_STICKY;

    Serializable stickerSerializable = intent.getSerializableExtra(EXTRA_STICKER_MODEL);
    if (stickerSerializable != null) {
      StickerModel model = (StickerModel) stickerSerializable;

      final int id = model.getId();
      String url = model.getUrl();
      File target = new File(StickerFiles.getZipPkgDir(), String.valueOf(id));
      s.a();
      s.a(url).a(target.getPath()).a(new StickerDownloadListener(this, target, id, model)).d();
    }

    String local = intent.getStringExtra(EXTRA_LOCAL);
    if (!TextUtils.isEmpty(local)) {
      local = local.toLowerCase(Locale.ENGLISH);
      if (pendingDictLocales == null) {
        pendingDictLocales = new CopyOnWriteArrayList<String>();
      }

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
        themeDownloadTasks = new ArrayList<a_2>();
      }

      String themeId = themeModel.theme_id;
      String imgurl = themeModel.big_image;
      SharedPreferences themePreview =
          AnyApplication.getInstance().getSharedPreferences("theme_preview_img_url",
              MODE_PRIVATE);

      themePreview.edit().putString(themeId, imgurl).apply();

      File target = ThemeFiles.getThemeFile(themeModel.theme_id);
      s.a();
      a_2 task = s.a(themeModel.download_url).a(target.getPath()).a(new ThemeDownloadListener(this, themeModel, target));
      themeDownloadTasks.add(task);

      task.d();

      cacheThemeImage(themeModel.theme_id, themeModel.big_image);
    }

    final String themeId = intent.getStringExtra(EXTRA_THEME_ID);
    if (themeId != null) {
      cacheThemeImage(themeId, ThemeFiles.getThemeImageUrl(themeId));
    }

    final String statisticsUrl = intent.getStringExtra(EXTRA_STATISTICS_URL);
    if (!TextUtils.isEmpty(statisticsUrl)) {
      ThreadPools.getInstance()
          .getImageExecutor()
          .execute(new StatisticsUploadTask(this, statisticsUrl));
    }

    final String downloadUrl = intent.getStringExtra(EXTRA_CUSTOM_SKIN_DOWNLOAD_URL);
    final int skinId = intent.getIntExtra(EXTRA_CUSTOM_SKIN_ID, 0);
    if (downloadUrl != null) {
      File dest = StorageDirs.getTempDir();

      if (customSkinTask != null && customSkinTask.b()) {
        customSkinTask.e();
      }

      s.a();
      customSkinTask = s.a(downloadUrl).a(dest.getPath()).a(new CustomSkinDownloadListener(this, skinId, dest));
      customSkinTask.d();
    }

    Serializable serializableAchievement = intent.getSerializableExtra(EXTRA_DOWNLOAD_ACHIEVEMENT);
    if (serializableAchievement != null) {
      AchievementWebModel achievement = (AchievementWebModel) serializableAchievement;
      if (downloadingAchievements == null) {
        downloadingAchievements = new CopyOnWriteArrayList<String>();
      }

      if(!downloadingAchievements.contains(achievement.name)) {
        downloadingAchievements.add(achievement.name);

        File dest = StorageDirs.getTempDir();
        File achievementDir = StorageDirs.getAchievementDir();
        File oldAchievement = new File(achievementDir, achievement.name);
        if (isWithinDir(achievementDir, oldAchievement)) {
          IoUtils.deleteFile(oldAchievement);
        }

        s.a();
        s.a(achievement.downloadUrl).a(dest.getPath()).a(new AchievementDownloadListener(this, dest, achievement)).d();
      }
    }

    return super.onStartCommand(intent, START_STICKY, startId);
  }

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

  private void cacheThemeImage(final String themeId, final String fullImgUrl) {
    if (TextUtils.isEmpty(fullImgUrl)) return;

    File imgFile = ThemeFiles.getThemeImageFile(themeId);
    k requests = e_2.b(this);
    ThemeImageTarget target = new ThemeImageTarget(this, requests, fullImgUrl, imgFile);
		requests.a(fullImgUrl).a(target, null);
  }

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @n(a = ThreadMode.MAIN)
  public void onMessageEvent(PlaceholderEvent event) {
    if (themeDownloadTasks != null) {
      Iterator<a_2> iterator = themeDownloadTasks.iterator();
      while (iterator.hasNext()) {
        a_2 task = iterator.next();
        if (task.b()) {
          task.e();
        }

        iterator.remove();
      }
    }
  }

  @n(a = ThreadMode.MAIN)
  public void onMessageEvent(MarkerEvent event) {
    if (customSkinTask != null) {
      if (customSkinTask.b()) {
        customSkinTask.e();
      }

      customSkinTask = null;
    }
  }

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
    s.a();
    String url = "https://www.keyboard-service.example/api/v2/downloads/" + local;
    s.a(url).a(file.getPath()).a(new DictionaryDownloadListener(this, file, local)).d();
  }

  @Override public void onDestroy() {
    super.onDestroy();

    org.greenrobot.eventbus.c.a().b(this);
  }
}
