/*
 * Static helpers that map a theme name to files: an image (name + ".jpg") and a data file (name +
 * ".file") in the StorageDirs root, plus per-name files under two fixed subdirectories of the
 * app's files directory. Lookups only build paths. getCacheFile and getBackupFile also create
 * their directory, deleteThemeFiles removes files, and getPreviewImageUrl reads SharedPreferences.
 */
package app.keyboard.ui.theme;

import android.content.Context;
import android.support.annotation.NonNull;

import com.android.inputmethod.common.AnyApplication;
import com.android.inputmethod.common.utils.StorageDirs;

import java.io.File;

//管理文件信息
public class ThemeFiles
{

    public static boolean isJpgFile(File file)
    {
        // Only the suffix is checked, and case matters: "a.JPG" returns false, as does null.
        return file != null && file.getName().endsWith(".jpg");
    }

    //获取指定名称对应的图片文件
    @NonNull
    public static File getImageFile(String s)
    {
        return new File(StorageDirs.getRootDir(), (new StringBuilder()).append(s).append(".jpg").toString());
    }

    //删除图片文件和数据文件，两者都删除成功（或不存在）时返回 true
    public static boolean deleteThemeFiles(String s)
    {
        boolean imageDeleted;
        File dataFile;
        boolean dataDeleted;
        // Both deletes are attempted even when the first fails, so a failed image delete does not
        // stop the data file from going.
        File imageFile = getImageFile(s);
        dataFile = getDataFile(s);
        if (imageFile.exists())
        {
            imageDeleted = imageFile.delete();
        } else
        {
            imageDeleted = true;
        }
        if (dataFile.exists())
        {
            dataDeleted = dataFile.delete();
        } else
        {
            dataDeleted = true;
        }
        return dataDeleted && imageDeleted;
    }

    @NonNull
    public static File getDataFile(String s)
    {
        // Same directory as getImageFile, so "blue" gives blue.file beside blue.jpg; this is the
        // pair deleteThemeFiles removes.
        return new File(StorageDirs.getRootDir(), (new StringBuilder()).append(s).append(".file").toString());
    }

    //根据路径返回名字
    @NonNull
    public static String getNameWithoutExtension(File file)
    {
        if (file != null)
        {
            // replace removes every ".jpg" in the name, not just a suffix: "a.jpg.jpg" becomes
            // "a", while "b.png" stays "b.png".
            return file.getName().replace(".jpg", "");
        } else
        {
            return "";
        }
    }

    public static String getUuid(int i)
    {
        // The int is appended in decimal to a fixed prefix: i = 5 ends the string with "5", i = 12
        // with "12", so the length grows with the digit count.
        return (new StringBuilder()).append("4b79eb32-b271-46eb-9218-451fbc").append(i).toString();
    }

    public static String getPreviewImageUrl(String s)
    {
        // Reads the private preferences file theme_preview_img_url with the name as the key; a
        // missing key yields the empty default.
        return AnyApplication.getContext().getSharedPreferences("theme_preview_img_url", Context.MODE_PRIVATE).getString(s, "");
    }

    public static File getCacheFile(String s)
    {
        File filesDir = AnyApplication.getContext().getFilesDir();
        File dir = new File(filesDir, "111716");
        // The directory is created on first use, so callers receive a path whose parent exists
        // whenever mkdirs succeeds.
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return new File(dir, s);
    }

    public static File getBackupFile(String s)
    {
        File filesDir = AnyApplication.getContext().getFilesDir();
        // Same pattern as getCacheFile with a different subdirectory, so cache and backup files of
        // the same name do not collide.
        File dir = new File(filesDir, "111726");
        if (!dir.exists())
        {
            dir.mkdirs();
        }
        return new File(dir, s);
    }



}
