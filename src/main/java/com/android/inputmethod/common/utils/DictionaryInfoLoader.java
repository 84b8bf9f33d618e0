/*
 * load hands a new loader to the shared single-thread executor, and run reads the file there. The
 * result is then posted through a Handler on the main looper, so onLoaded runs on the main thread,
 * null included.
 */
package com.android.inputmethod.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Reads a dictionary file (one word a line) off the main thread and hands its size and word
 * count to the callback on the main thread; a missing or unreadable file gives null.
 */
public final class DictionaryInfoLoader implements Runnable {
    public interface Callback {
        void onLoaded(Info result);
    }

    public static final class Info {
        public long dictSize;
        public int wordCount;
    }

    private final File dictFile;
    private final Callback callback;

    private DictionaryInfoLoader(File dictFile, Callback callback) {
        this.dictFile = dictFile;
        this.callback = callback;
    }

    public static void load(File dictFile, Callback callback) {
        // The executor is single-threaded, so loads queued one after another run in that order.
        ThreadPools.getInstance().getSingleExecutor().execute(new DictionaryInfoLoader(dictFile, callback));
    }

    @Override
    public void run() {
        final Info info = read(dictFile);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onLoaded(info);
            }
        });
    }

    private static Info read(File dictFile) {
        if (!dictFile.isFile()) {
            return null;
        }
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(dictFile), "UTF-8"));
            final Info info = new Info();
            // dictSize is the file's length in bytes, taken before any line is read.
            info.dictSize = dictFile.length();
            String line;
            while ((line = reader.readLine()) != null) {
                // Blank or whitespace-only lines are not counted: "a\n\n b\n" gives wordCount 2.
                if (line.trim().length() > 0) {
                    info.wordCount++;
                }
            }
            return info;
        } catch (IOException e) {
            // A read error is reported and gives null, so the callback never gets a partial count.
            ErrorReporter.report(e);
            return null;
        } finally {
            IoUtils.closeQuietly(reader);
        }
    }
}
