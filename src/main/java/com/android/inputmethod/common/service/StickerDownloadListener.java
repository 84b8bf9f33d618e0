/*
 * Installs a downloaded sticker package. The zip is unpacked into the sticker unzip directory, and
 * its first real folder is moved to the cache folder for the sticker id. A sticker.json describing
 * the model is written into that folder if none exists. A PositionEvent with the model id is then
 * posted, and any failure goes to ErrorReporter.
 */
package com.android.inputmethod.common.service;

import app.keyboard.ui.sticker.StickerFiles;

import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.event.PositionEvent;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.IoUtils;
import com.google.gson.JsonIOException;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;

final class StickerDownloadListener extends FileDownloadSampleListener {
  final DownloadService service;
  final File file;
  final int stickerId;
  final StickerModel model;

  @Override protected final void error(BaseDownloadTask task, Throwable t) {
    String unused = DownloadService.TAG;
  }

  @Override protected final void completed(BaseDownloadTask task) {
    // No file means nothing to install and no event.
    if (!file.exists()) return;

    try {
      net.lingala.zip4j.core.ZipFile zipFile = new net.lingala.zip4j.core.ZipFile(file);
      zipFile.setFileNameCharset("utf-8");
      zipFile.extractAll(StickerFiles.getUnzipDir().getPath());

      // The zip is removed once extracted; only the unpacked copy is used below.
      file.delete();

      try {
        // listFiles returns null when the directory is missing or unreadable; this return leaves
        // completed without writing sticker.json or posting the event.
        File[] files = StickerFiles.getUnzipDir().listFiles();
        if (files == null) return;

        for (File pkg : files) {
          String name = pkg.getName();
          // __MACOSX holds metadata added by macOS archivers and is passed over; the first other
          // folder is taken as the package and the loop stops after it.
          if (pkg.isDirectory() && !name.equals("__MACOSX")) {
            File target = StickerFiles.getCacheStickerFile(stickerId);
            // After the move the unzip directory holds only leftovers, which the next two calls
            // delete.
            pkg.renameTo(target);

            IoUtils.deleteFile(StickerFiles.getTempDir());
            IoUtils.deleteFile(StickerFiles.getUnzipDir());

            File DS_Store = new File(target, ".DS_Store");
            // .DS_Store is a macOS folder metadata file that can sit inside the package.
            DS_Store.delete();

            break;
          }
        }
      } catch (Exception e) {
        com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        ErrorReporter.report(e);
      }


      final int id = model.getId();
      // onStartCommand passed model.getId() as stickerId, so this is the folder just filled.
      final File config = new File(StickerFiles.getCacheStickerFile(id), "sticker.json");
      if (!config.exists()) {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        String json;
        if (model == null) {
          com.google.gson.JsonNull jsonNull = com.google.gson.JsonNull.INSTANCE;
          StringWriter stringWriter = new StringWriter();
          try {
            JsonWriter jsonWriter = gson.newJsonWriter((Writer) stringWriter);
            boolean lenient = jsonWriter.isLenient();
            jsonWriter.setLenient(true);
            boolean htmlSafe = jsonWriter.isHtmlSafe();
            jsonWriter.setHtmlSafe(gson.htmlSafe());
            boolean serializeNulls = jsonWriter.getSerializeNulls();
            jsonWriter.setSerializeNulls(gson.serializeNulls());
            try {
              Streams.write(jsonNull, jsonWriter);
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
          json = gson.toJson(model, model.getClass());
        }

        FileWriter writer = null;
        BufferedWriter bw = null;
        try {
          // createNewFile returns false if the file already exists, and then nothing is written,
          // so an existing sticker.json is kept.
          if (config.createNewFile()) {
            writer = new FileWriter(config);
            bw = new BufferedWriter(writer);
            bw.write(json);
            bw.flush();
          }
        } catch (IOException e) {
          com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
        } finally {
          // Closes both writers even when writing fails; they stay null when no file was created.
          IoUtils.closeQuietly(bw, writer);
        }
      }

      // Reached even when the inner steps failed and were caught, as long as listFiles did not
      // return null.
      org.greenrobot.eventbus.EventBus.getDefault().post(new PositionEvent(this.model.getId()));
    } catch (Throwable t) {
      // Catches anything from extraction onward, so a bad archive ends here instead of in the
      // download callback.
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
