/*
 * Copies an image that Glide has loaded to a given file. FileImportUtils.getImageFile resolves
 * Glide's file for the URL, and IoUtils.copyFile writes it to the destination.
 */
package com.android.inputmethod.common.service;

import com.android.inputmethod.common.utils.FileImportUtils;
import com.android.inputmethod.common.utils.IoUtils;
import com.bumptech.glide.RequestManager;

import java.io.File;

final class ImageSaveTask implements Runnable {

  private final RequestManager glideRequests;
  private final String url;
  private final File file;

  @Override public final void run() {
    RequestManager requests = this.glideRequests;
    File dest = this.file;
    File src = FileImportUtils.getImageFile(requests, url);

    IoUtils.copyFile(src, dest);
  }

  ImageSaveTask(RequestManager requests, String url, File file) {
    this.glideRequests = requests;
    this.url = url;
    this.file = file;
  }
}
