package com.android.inputmethod.common.service;

import android.support.annotation.NonNull;

import java.io.IOException;

import okhttp3.ak;

final class EmptyUploadCallback implements okhttp3.g {

  final DownloadService service;

  @Override
  public final void onFailure(@NonNull okhttp3.f call, @NonNull IOException e) {
  }

  @Override
  public final void onResponse(@NonNull okhttp3.f call, @NonNull ak response) {
  }

  EmptyUploadCallback(DownloadService service) {
    this.service = service;
  }
}
