/*
 * Glide target for a theme preview image started by DownloadService.cacheThemeImage. The ready
 * drawable is not used directly. Instead an ImageSaveTask on the image executor fetches Glide's
 * file for the same URL and copies it to the theme image file.
 */
package com.android.inputmethod.common.service;

import android.support.annotation.NonNull;

import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.RequestManager;

import java.io.File;

final class ThemeImageTarget extends com.bumptech.glide.request.target.SimpleTarget<android.graphics.drawable.Drawable> {

  final DownloadService service;
  final String url;
  final File file;
  final RequestManager glideRequests;

  @Override
  public final void onResourceReady(@NonNull android.graphics.drawable.Drawable resource, com.bumptech.glide.request.transition.Transition<? super android.graphics.drawable.Drawable> transition) {
    ThreadPools.getInstance()
            .getImageExecutor()
            .execute(new ImageSaveTask(glideRequests, url, file));
  }

  ThemeImageTarget(DownloadService service, RequestManager requests, String url, File file) {
    this.service = service;
    this.glideRequests = requests;
    this.url = url;
    this.file = file;
  }
}
