package com.android.inputmethod.common.service;

import app.keyboard.ui.sticker.StickerFiles;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.event.PositionEvent;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;
import com.google.gson.JsonIOException;
import com.google.gson.internal.y;
import com.google.gson.stream.JsonWriter;
import com.liulishuo.filedownloader.a_2;
import com.liulishuo.filedownloader.n;
import com.vivi.android.keyboard.storage.KeyboardPreferenceWriter;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

final class StickerDownloadListener extends n {
  final DownloadService service;
  final File file;
  final int stickerId;
  final StickerModel model;

  @Override protected final void a(a_2 task, Throwable t) {
    String unused = DownloadService.TAG;
  }

  @Override protected final void a(a_2 task) {
    if (!file.exists()) return;

    try {
      net.lingala.zip4j.a.c zipFile = new net.lingala.zip4j.a.c(file);
      zipFile.d("utf-8");
      zipFile.a(KeyboardPreferenceWriter.getUnzipDir().getPath());

      file.delete();

      try {
        File[] files = KeyboardPreferenceWriter.getUnzipDir().listFiles();
        if (files == null) return;

        for (File pkg : files) {
          String name = pkg.getName();
          if (pkg.isDirectory() && !name.equals("__MACOSX")) {
            File target = KeyboardPreferenceWriter.getStickerDir(stickerId);
            pkg.renameTo(target);

            IoUtils.deleteFile(KeyboardPreferenceWriter.getTempDir());
            IoUtils.deleteFile(KeyboardPreferenceWriter.getUnzipDir());

            File DS_Store = new File(target, ".DS_Store");
            DS_Store.delete();

            break;
          }
        }
      } catch (Exception e) {
        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        ErrorReporter.report(e);
      }

      StickerModel model = this.model;

      final int id = model.getId();
      final File config = new File(StickerFiles.getCacheStickerFile(id), "sticker.json");
      if (!config.exists()) {
        com.google.gson.e gson = new com.google.gson.e();
        String json;
        if (model == null) {
          com.google.gson.q jsonNull = com.google.gson.q.a;
          StringWriter stringWriter = new StringWriter();
          try {
            JsonWriter jsonWriter = gson.a((Writer) stringWriter);
            boolean lenient = jsonWriter.isLenient();
            jsonWriter.setLenient(true);
            boolean htmlSafe = jsonWriter.isHtmlSafe();
            jsonWriter.setHtmlSafe(gson.b);
            boolean serializeNulls = jsonWriter.getSerializeNulls();
            jsonWriter.setSerializeNulls(gson.a_10);
            try {
              y.a(jsonNull, jsonWriter);
            } catch (IOException e) {
              throw new JsonIOException(e);
            } finally {
              jsonWriter.setLenient(lenient);
              jsonWriter.setHtmlSafe(htmlSafe);
              jsonWriter.setSerializeNulls(serializeNulls);
            }
          } catch (IOException e) {
            throw new JsonIOException(e);
          }
          json = stringWriter.toString();
        } else {
          json = gson.a(model, model.getClass());
        }

        FileWriter writer = null;
        BufferedWriter bw = null;
        try {
          if (config.createNewFile()) {
            writer = new FileWriter(config);
            bw = new BufferedWriter(writer);
            bw.write(json);
            bw.flush();
          }
        } catch (IOException e) {
          com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } finally {
          IoUtils.closeQuietly(bw, writer);
        }
      }

      org.greenrobot.eventbus.c.a().c(new PositionEvent(this.model.getId()));
    } catch (Throwable t) {
      ErrorReporter.report(t);
    }
  }

  StickerDownloadListener(DownloadService service, File file, int stickerId, StickerModel model) {
    this.service = service;
    this.file = file;
    this.stickerId = stickerId;
    this.model = model;
  }
}
