/*
 * Sends a PUT with an empty form body to the statistics URL through a new OkHttpClient. The call
 * is enqueued, so it runs on OkHttp's own threads and the answer goes to EmptyUploadCallback.
 */
package com.android.inputmethod.common.service;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

final class StatisticsUploadTask implements Runnable {

  private final DownloadService service;
  private final String url;

  @Override public final void run() {
    OkHttpClient client;
    try {
      client = new OkHttpClient();
      client.newBuilder().connectTimeout(10L, TimeUnit.SECONDS);

      FormBody requestBody = new FormBody.Builder()
        .build();

      Request request = new Request.Builder()
        .url(url)
        .method("PUT", requestBody)
        .build();

      Call call = client.newCall(request);
      call.enqueue(new EmptyUploadCallback(service));
    } catch (Exception e) {
      com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
    }
  }

  StatisticsUploadTask(DownloadService service, String url) {
    this.service = service;
    this.url = url;
  }
}
