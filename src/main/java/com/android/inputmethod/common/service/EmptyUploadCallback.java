/*
 * OkHttp callback for the statistics upload that ignores failures and the response content;
 * onResponse closes the response so its body and connection are released.
 */
package com.android.inputmethod.common.service;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class EmptyUploadCallback implements Callback {

  final DownloadService service;

  @Override
  public final void onFailure(@NonNull Call call, @NonNull IOException e) {
  }

  @Override
  public final void onResponse(@NonNull Call call, @NonNull Response response) {
    response.close();
  }

  EmptyUploadCallback(DownloadService service) {
    this.service = service;
  }
}
