package com.android.inputmethod.common.service;

import java.util.concurrent.TimeUnit;

import okhttp3.ac;
import okhttp3.ae;
import okhttp3.af;
import okhttp3.w;

final class StatisticsUploadTask implements Runnable {

  private final DownloadService service;
  private final String url;

  @Override public final void run() {
    DownloadService service = this.service;
    String url = this.url;
    ac client;
    try {
      client = new ac();
      client.a().a(10L, TimeUnit.SECONDS);

      w requestBody = new w.a()
        .a();

      af request = new af.a()
        .a(url)
        .a("PUT", requestBody)
        .a();

      ae call = ae.a(client, request, false);
      call.a(new EmptyUploadCallback(service));
    } catch (Exception e) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
    }
  }

  StatisticsUploadTask(DownloadService service, String url) {
    this.service = service;
    this.url = url;
  }
}
