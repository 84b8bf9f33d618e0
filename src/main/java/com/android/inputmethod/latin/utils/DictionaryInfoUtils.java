package com.android.inputmethod.latin.utils;

import com.android.inputmethod.common.utils.StorageDirs;

import java.io.File;

/**
 * Where dictionaries are fetched to before DownloadService unpacks them into
 * StorageDirs.getDictDir().
 */
public final class DictionaryInfoUtils {
    private DictionaryInfoUtils() {
    }

    /**
     * A new temporary file for each download, so two locales fetched together never share one.
     */
    public static File getDictDownloadPath() {
        return new File(StorageDirs.getTempDir().getPath() + ".zip");
    }
}
