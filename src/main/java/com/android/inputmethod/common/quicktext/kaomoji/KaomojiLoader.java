/*
 * Reads kaomoji categories from a bundled JSON asset into KaomojiCategory objects, in file order.
 * The asset is an array of objects, and each has a category_name and a values array of strings.
 * Any failure while opening or parsing, including a missing key, is printed and ends loading. The
 * caller then gets the categories built before the failure, possibly none.
 */
package com.android.inputmethod.common.quicktext.kaomoji;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class KaomojiLoader {

    public static List<KaomojiCategory> loadKaomojis(Context context) {
        List<KaomojiCategory> categories = new ArrayList<>();
        try {
            InputStream in = context.getAssets().open("kaomoji/kaomoji.json");
            String json = readStream(in);
            // An empty read, such as one after an IO error in readStream, leaves the list empty.
            if (!TextUtils.isEmpty(json)) {
                JSONArray categoryArray = new JSONArray(json);
                for (int i = 0; i < categoryArray.length(); i++) {
                    JSONObject object = categoryArray.getJSONObject(i);
                    if (object != null) {
                        KaomojiCategory category = new KaomojiCategory();
                        category.name = object.getString("category_name");
                        JSONArray valueArray = object.getJSONArray("values");
                        List<String> values = new ArrayList<>();
                        for (int j = 0; j < valueArray.length(); j++) {
                            values.add(valueArray.getString(j));
                        }
                        category.values = values;
                        categories.add(category);
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return categories;
    }

    private static String readStream(InputStream inStream) {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = null;
        try {
            // The asset is decoded as UTF-8, and closing this reader in finally also closes the
            // asset stream under it.
            reader = new BufferedReader(new InputStreamReader(inStream, "UTF-8"));
            String line;
            // Lines are appended without their line breaks, so the result is the full text with
            // its breaks removed.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            // A read error keeps what was read so far and returns it, and that partial text may
            // then fail to parse.
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
        }
        return sb.toString();
    }

}
