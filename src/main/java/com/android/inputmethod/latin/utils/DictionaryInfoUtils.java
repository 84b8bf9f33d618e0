package com.android.inputmethod.latin.utils;

import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.StorageDirs;

import java.io.File;
import java.util.Locale;

/**
 * The keyboard's dictionaries: fetched by DownloadService (GET .../api/v2/downloads/[locale], a
 * zip holding main_[locale].dict, or "false" when there is none) to a temporary file, then
 * unpacked into StorageDirs.getDictDir().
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

    /** Fetches the locale's dictionary, and its language's ("pt" for "pt_BR"), when there is one. */
    public static void startDownloadDictionary(String locale) {
        DownloadService.startLocalDictionary(locale);
    }

    /** The unpacked dictionary of a locale as the download names it: main_es.dict, main_pt_br.dict. */
    public static File getDictPath(String locale) {
        return new File(StorageDirs.getDictDir(), "main_" + locale.toLowerCase(Locale.ENGLISH) + ".dict");
    }
}
