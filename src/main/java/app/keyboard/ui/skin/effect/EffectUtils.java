/*
 * Static helpers: an API-level check and a loader that turns a file holding a JSON array into
 * ItemInfo entries. loadEffectsFromFile reads the whole file and hands the text to parseEffects,
 * which fills the caller's list.
 */
package app.keyboard.ui.skin.effect;

import android.os.Build;
import android.text.TextUtils;

import com.android.inputmethod.common.data.ItemInfo;
import com.android.inputmethod.common.utils.IoUtils;
import com.android.inputmethod.common.utils.ScreenUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class EffectUtils {

    /**
     * Nothing to prepare: CustomSkinEffectFragment makes the folder it keeps downloaded effects in
     * (effect/<id> under the base folder) when an effect is picked.
     */
    public static void init() {
    }

    public static boolean isAtLeastLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * A null list returns false at once. The list is cleared before the file is checked, so a null
     * file leaves it empty and returns false.
     */
    public static boolean loadEffectsFromFile(List<ItemInfo> items, File file) {
        if (items == null) {
            return false;
        }
        items.clear();
        if (file == null) {
            return false;
        }

        FileInputStream fis = null;
        try {

            // Any read or parse exception is printed and yields false, and the stream is passed to
            // closeQuietly in every case.
            try {
                fis = new FileInputStream(file);
                String json = IoUtils.readText(fis);
                return parseEffects(items, json);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } finally {
            IoUtils.closeQuietly(fis);
        }

        return false;
    }

    private static boolean parseEffects(List<ItemInfo> items, String json) {
        try {
            // Empty text returns false. Each array element becomes one ItemInfo: label is that
            // element's JSON text, and sortOrder and count are its h and w values divided by 3 and
            // converted from dp to px. Example: h 90 becomes dpToPx(30).
            if (!TextUtils.isEmpty(json)) {
                JSONArray arr = new JSONArray(json);
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    ItemInfo item = new ItemInfo();
                    item.label = obj.toString();
                    item.sortOrder = ScreenUtils.dpToPx(obj.optInt("h") / 3f);
                    item.count = ScreenUtils.dpToPx(obj.optInt("w") / 3f);
                    items.add(item);
                }

                return true;
            }
        } catch (Exception e) {
            // Items added before a failing element stay in the list.
            e.printStackTrace();
        }

        return false;
    }
}
