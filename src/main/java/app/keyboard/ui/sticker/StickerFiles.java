/*
 * Static helpers for the sticker folders under StorageDirs.getBaseDir(), for two comma-separated
 * order lists kept in AppPreferences, for per-sticker like flags, and for sticker intents and
 * statistics requests. Each folder getter creates its directory when it is missing. The addon sort
 * lists pack folders in the user folder, and the custom sticker sort lists entries in the add
 * folder. The order* methods rebuild a list from the saved names plus any unlisted files, oldest
 * first, and then write the whole order back. promoteToUser, restoreToCache and prependStickerId
 * edit the same strings in place.
 */
package app.keyboard.ui.sticker;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import app.keyboard.R;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.data.StickerModel;
import com.android.inputmethod.common.listener.event.ImageQueue;
import com.android.inputmethod.common.service.DownloadService;
import com.android.inputmethod.common.utils.ActivityUtils;
import com.android.inputmethod.common.utils.AppPreferences;
import com.android.inputmethod.common.utils.ErrorReporter;
import com.android.inputmethod.common.utils.StorageDirs;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

public class StickerFiles {
    /**
     * Cached packs live here until promoteToUser moves them to the user folder, and restoreToCache
     * moves them back here.
     */
    private static File getCacheDir() {
        File dir = new File(StorageDirs.getBaseDir(), "cache");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * mkdirs is only tried when the folder is missing and its result is ignored, so callers get
     * the path even if creation failed.
     */
    public static File getZipPkgDir() {
        File dir = new File(StorageDirs.getBaseDir(), "zipPkg");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getUnzipDir() {
        File dir = new File(StorageDirs.getBaseDir(), "unzip");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getTempDir() {
        File dir = new File(StorageDirs.getBaseDir(), "temp");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getStickerRootDir() {
        File dir = new File(StorageDirs.getBaseDir(), "");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static File getUserDir() {
        File dir = new File(StorageDirs.getBaseDir(), "user");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }


    public static File getAddDir() {
        File dir = new File(StorageDirs.getBaseDir(), "add");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * Returns the first child whose lower-cased name starts with "icon.", in listFiles order,
     * which File does not sort. It returns null when nothing matches, when the path is not a
     * directory (listFiles gives null), or when listing throws.
     */
    public static File findIconFile(File file) {
        File[] listFiles;
        try {
            listFiles = file.listFiles();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            listFiles = null;
        }
        if (listFiles != null) {
            for (File child : listFiles) {
                if (child.getName().toLowerCase().startsWith("icon.")) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * Builds the path only; getUserDir creates the user folder, but not the per-id entry.
     */
    public static @NonNull
    File getUserStickerFile(int id) {
        return new File(getUserDir(), String.valueOf(id));
    }

    public static @NonNull
    File getCacheStickerFile(int id) {
        return new File(getCacheDir(), String.valueOf(id));
    }

    /**
     * Lists a pack folder's image files. If listing fails, the error is reported and the list
     * comes back empty. Which child decides the pack type depends on listFiles order: if the first
     * name starts with "icon." the second name is checked, otherwise the first. For example,
     * [icon.png, 1.gif] sets isGifPack to true and icon.png is left out, while [icon.png, 1.png]
     * sets it to false and icon.png is kept.
     */
    public static ArrayList<File> listStickerImages(File file) {
        ArrayList<File> images = new ArrayList();
        File[] listFiles = null;
        try {
            listFiles = file.listFiles();
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ErrorReporter.report(e);
        }
        if (listFiles != null) {
            // For animated packs the icon file is not part of the images.
            boolean isGifPack = true;
            try {
                // A folder that holds only an icon file, or a check that throws, leaves isGifPack
                // true, so an icon child is dropped.
                if (listFiles.length > 0) {
                    String firstName = listFiles[0].getName().toLowerCase();
                    if (!firstName.startsWith("icon.")) {
                        isGifPack = firstName.endsWith(".gif");
                    } else if (listFiles.length > 1) {
                        isGifPack = listFiles[1].getName().toLowerCase().endsWith(".gif");
                    }
                }
            } catch (Exception e) {
                ThrowableExtension.printStackTrace(e);
                ErrorReporter.report(e);
            }
            for (File child : listFiles) {
                String name = child.getName().toLowerCase();
                if ((name.endsWith(".png") || name.endsWith(".jpg") || name.endsWith(".gif") || name.endsWith(".jpeg") || name.endsWith("")) && !(isGifPack && name.startsWith("icon."))) {
                    images.add(child);
                }
            }
        }
        return images;
    }

    /**
     * Saved names come first in their saved order, but only those that still exist in the user
     * folder, and a name repeated in the preference is added once. A saved name that exists on
     * disk is included even if it is not in files. Files not yet placed are appended oldest first,
     * and the merged list is saved back, so names of vanished folders drop out. Example: saved
     * "7,3", input [9,3], with 7 on disk, gives [7,3,9].
     */
    public static ArrayList<File> orderStickerFiles(ArrayList<File> files) {
        String stickerAddonSort = AppPreferences.getStickerAddonSort();
        ArrayList<File> ordered = new ArrayList();
        ArrayList<File> remaining = new ArrayList();
        // contains uses File.equals, which compares paths, so input files must be built under the
        // same getUserDir() path to count as already placed.
        if (!TextUtils.isEmpty(stickerAddonSort)) {
            for (String name : stickerAddonSort.split(",")) {
                File file = new File(getUserDir(), name);
                if (file.exists() && !ordered.contains(file)) {
                    ordered.add(file);
                }
            }
        }
        for (File file : files) {
            if (!ordered.contains(file)) {
                remaining.add(file);
            }
        }
        Collections.sort(remaining, new FileModifiedComparator());
        ordered.addAll(remaining);
        saveFileOrder(ordered);
        return ordered;
    }

    /**
     * Joins names with commas and no trailing comma, e.g. [7,3,9] becomes "7,3,9". A name
     * containing a comma would split into two entries on the next read.
     */
    public static void saveFileOrder(ArrayList<File> files) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            sb.append(files.get(i).getName());
            if (i != files.size() - 1) {
                sb.append(",");
            }
        }
        AppPreferences.setStickerAddonSort(sb.toString());
    }

    /**
     * The negated OR means the cache entry is a directory, the rename succeeds and the target is a
     * directory. These are checked in that order, so the rename is only attempted on a directory,
     * and on any failure the preference is left untouched.
     */
    public static boolean promoteToUser(int id) {
        File cacheStickerFile = getCacheStickerFile(id);
        File userStickerFile = getUserStickerFile(id);
        if (!(!cacheStickerFile.isDirectory() || !cacheStickerFile.renameTo(userStickerFile) || !userStickerFile.isDirectory())) {
            String stickerAddonSort = AppPreferences.getStickerAddonSort();
            // The separator is added only when an order already exists, e.g. "3,7" with id 5
            // becomes "3,7,5".
            if (!TextUtils.isEmpty(stickerAddonSort)) {
                stickerAddonSort = stickerAddonSort + ",";
            }
            AppPreferences.setStickerAddonSort(stickerAddonSort + String.valueOf(id));
            return true;
        }
        return false;
    }

    /**
     * Moves a pack folder back into the cache folder under the given name, then removes every
     * entry equal to that name from the addon order. Example: "3,5,7" with name "5" becomes "3,7".
     * Nothing changes if the folder is missing or the rename fails.
     */
    public static boolean restoreToCache(File file, String name) {
        if (file.exists() && file.isDirectory() && file.renameTo(new File(getCacheDir(), String.valueOf(name)))) {
            String[] names = AppPreferences.getStickerAddonSort().split(",");
            StringBuilder sb = new StringBuilder();
            for (String entry : names) {
                if (!entry.equals(name)) {
                    sb.append(entry).append(",");
                }
            }
            String joined = sb.toString();
            // Each kept entry was written with a trailing comma, so the last one is stripped here.
            if (joined.endsWith(",")) {
                joined = joined.substring(0, joined.length() - 1);
            }
            AppPreferences.setStickerAddonSort(joined);
            return true;
        }
        return false;
    }

    /**
     * Does the same merge as orderStickerFiles, but for StickerFileItem entries in the add folder,
     * keyed by the custom sticker sort. A fresh item is built for each saved name, so both
     * contains checks rely on StickerFileItem equality to match it against the input items.
     */
    public static ArrayList<StickerFileItem> orderStickerEntries(ArrayList<StickerFileItem> items) {
        String customStickerSort = AppPreferences.getCustomStickerSort();
        ArrayList<StickerFileItem> ordered = new ArrayList();
        ArrayList<StickerFileItem> remaining = new ArrayList();
        if (!TextUtils.isEmpty(customStickerSort)) {
            for (String name : customStickerSort.split(",")) {
                File file = new File(getAddDir(), name);
                StickerFileItem stickerFileItem = new StickerFileItem();
                stickerFileItem.file = file;
                if (file.exists() && !ordered.contains(stickerFileItem)) {
                    ordered.add(stickerFileItem);
                }
            }
        }
        for (StickerFileItem item : items) {
            if (!ordered.contains(item)) {
                remaining.add(item);
            }
        }
        Collections.sort(remaining, new EntryModifiedComparator());
        ordered.addAll(remaining);
        saveEntryOrder(ordered);
        return ordered;
    }

    /**
     * File-based counterpart of orderStickerEntries. Saved names that exist in the add folder come
     * first, then unlisted files oldest first, and the result replaces the custom sticker sort.
     */
    public static ArrayList<File> orderAddFiles(ArrayList<File> files) {
        String customStickerSort = AppPreferences.getCustomStickerSort();
        ArrayList<File> ordered = new ArrayList();
        ArrayList<File> remaining = new ArrayList();
        if (!TextUtils.isEmpty(customStickerSort)) {
            for (String name : customStickerSort.split(",")) {
                File file = new File(getAddDir(), name);
                if (file.exists() && !ordered.contains(file)) {
                    ordered.add(file);
                }
            }
        }
        for (File file : files) {
            if (!ordered.contains(file)) {
                remaining.add(file);
            }
        }
        Collections.sort(remaining, new FileModifiedOrderComparator());
        ordered.addAll(remaining);
        saveAddFileOrder(ordered);
        return ordered;
    }

    /**
     * Writes the same preference as saveAddFileOrder, so entry ordering and add-file ordering
     * share one list of names.
     */
    public static void saveEntryOrder(ArrayList<StickerFileItem> items) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < items.size(); i++) {
            sb.append(items.get(i).file.getName());
            if (i != items.size() - 1) {
                sb.append(",");
            }
        }
        AppPreferences.setCustomStickerSort(sb.toString());
    }

    private static void saveAddFileOrder(ArrayList<File> files) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < files.size(); i++) {
            sb.append(files.get(i).getName());
            if (i != files.size() - 1) {
                sb.append(",");
            }
        }
        AppPreferences.setCustomStickerSort(sb.toString());
    }

    /**
     * Puts a new id at the front, e.g. "4,2" with id "9" becomes "9,4,2". Duplicates are not
     * checked here, but the order* methods keep only the first copy on their next rebuild.
     */
    public static void prependStickerId(String id) {
        String customStickerSort = AppPreferences.getCustomStickerSort();
        if (!TextUtils.isEmpty(customStickerSort)) {
            customStickerSort = "," + customStickerSort;
        }
        AppPreferences.setCustomStickerSort(id + customStickerSort);
    }

    /**
     * Likes are stored per id as booleans in the sticker_like preferences file, and an id that was
     * never liked reads false. setLiked only ever writes true.
     */
    public static boolean isLiked(int id) {
        return AnyApplication.getContext().getSharedPreferences("sticker_like", Context.MODE_PRIVATE).getBoolean(String.valueOf(id), false);
    }

    /**
     * apply() writes to disk asynchronously but updates the in-memory value at once, so an isLiked
     * call right after this already sees true.
     */
    public static void setLiked(int id) {
        AnyApplication.getContext().getSharedPreferences("sticker_like", Context.MODE_PRIVATE).edit().putBoolean(String.valueOf(id), true).apply();
    }

    /**
     * A null model or context is reported and the call does nothing. NEW_TASK lets a non-activity
     * context start the activity. Both image views are queued through ImageQueue before the start,
     * and a failed start is reported rather than thrown.
     */
    public static void openStickerDetail(Context context, StickerModel stickerModel, ImageView imageView, ImageView imageView2) {
        if (stickerModel == null || context == null) {
            ErrorReporter.report(new Exception("Sticker model null"));
            return;
        }
        Intent intent = new Intent(context, StickerDetailActivity.class);
        intent.putExtra("sticker_model", stickerModel);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ImageQueue.enqueue(imageView, imageView2);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            ErrorReporter.report(e);
        }
    }

    /**
     * A null view is ignored; otherwise the liked or unliked drawable is chosen from the flag.
     */
    public static void setFavouriteIcon(boolean liked, ImageView imageView) {
        if (imageView != null) {
            if (liked) {
                imageView.setImageDrawable(ActivityUtils.getDrawable(R.drawable.ic_sticker_liked));
            } else {
                imageView.setImageDrawable(ActivityUtils.getDrawable(R.drawable.ic_sticker_like));
            }
        }
    }

    public static void setDownloadIcon(boolean downloaded, ImageView imageView) {
        if (imageView != null) {
            if (downloaded) {
                imageView.setImageDrawable(ActivityUtils.getDrawable(R.drawable.ic_sticker_downloaded));
            } else {
                imageView.setImageDrawable(ActivityUtils.getDrawable(R.drawable.ic_sticker_download));
            }
        }
    }

    /**
     * Sends a statistics request for this sticker's favours endpoint through DownloadService; the
     * outcome is not checked here.
     */
    public static void requestFavour(Context context, int id) {
        DownloadService.downloadStatistics(context, "https://www.keyboard-stickers.example/api/v2/stickers/" + id + "/favours/");
    }

    public static void requestDownload(Context context, int id) {
        DownloadService.downloadStatistics(context, "https://www.keyboard-stickers.example/api/v2/stickers/" + id + "/download/");
    }
}
