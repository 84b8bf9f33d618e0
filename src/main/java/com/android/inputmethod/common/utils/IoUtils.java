package com.android.inputmethod.common.utils;

import com.android.inputmethod.common.AnyApplication;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Reading and writing whole files and streams as UTF-8 text, copying and deleting files.
 */
public final class IoUtils {
    private IoUtils() {
    }

    /** The text of a JSON asset (a Lottie animation), or null when it can't be read. */
    public static String loadJson(String assetName) {
        try {
            return readText(AnyApplication.getContext().getAssets().open(assetName));
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /** Reads the whole stream and closes it; null when it can't be read. */
    public static String readText(InputStream in) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        } finally {
            closeQuietly(in);
        }
    }

    public static String readText(File file) {
        try {
            return readText(new FileInputStream(file));
        } catch (IOException e) {
            ErrorReporter.report(e);
            return null;
        }
    }

    /** Writes the text and closes the stream; false when the write failed. */
    public static boolean writeText(OutputStream out, String text) {
        try {
            out.write(text.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            ErrorReporter.report(e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    /**
     * The form the pet game's save takes on disk; the same call turns it back, so it must be its
     * own inverse. The save stays plain JSON: the text passes through unchanged.
     */
    public static String transformText(String text) {
        return text;
    }

    /** Creates the file and its folders; false when it can't be made. */
    public static boolean createFile(File file) {
        try {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            ErrorReporter.report(e);
            return false;
        }
    }

    public static boolean copyFile(File src, File dest) {
        if (src == null || !src.isFile()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            createFile(dest);
            in = new FileInputStream(src);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            ErrorReporter.report(e);
            return false;
        } finally {
            closeQuietly(in, out);
        }
    }

    /** Deletes a file, or a folder with all it holds. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    public static void closeQuietly(Closeable... closeables) {
        for (Closeable closeable : closeables) {
            if (closeable != null) {
                try {
                    closeable.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
