package com.android.inputmethod.common.service;

import android.support.annotation.NonNull;

import com.android.inputmethod.common.utils.ThreadPools;
import com.bumptech.glide.k;

import java.io.File;

final class ThemeImageTarget extends com.bumptech.glide.request.a.f {

  final DownloadService service;
  final String url;
  final File file;
  final k glideRequests;

  @Override
  public final void a(@NonNull Object resource, com.bumptech.glide.request.b.d transition) {
    ThreadPools.getInstance()
            .getImageExecutor()
            .execute(new ImageSaveTask(glideRequests, url, file));
  }

  ThemeImageTarget(DownloadService service, k requests, String url, File file) {
    this.service = service;
    this.glideRequests = requests;
    this.url = url;
    this.file = file;
  }
}
