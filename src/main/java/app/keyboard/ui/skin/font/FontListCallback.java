/*
 * Turns one HTTP response for a font page into tiles and reports the outcome to the fragment. A
 * network failure or parse error reports (success false, complete false). An empty body or "[]"
 * reports (true, true), an unsuccessful status or null body (false, true), and a parsed page
 * (true, false). It runs on an OkHttp callback thread, so changes to the adapter and page are
 * posted to the main thread.
 */
package app.keyboard.ui.skin.font;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.inputmethod.common.utils.AppPreferences;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class FontListCallback implements Callback {
    final CustomSkinFontsFragment fragment;
    
    FontListCallback(CustomSkinFontsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        fragment.onLoadResult(false, false);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            // string() reads the whole body; an empty body and a literal empty array both mean
            // there are no more fonts.
            String string = response.body().string();
            if (!TextUtils.isEmpty(string) && !string.equals("[]")) {
                try {
                    JSONArray arr = new JSONArray(string);
                    List<FontInfo> temp = new ArrayList<>();
                    Gson gson = new Gson();
                    FontInfo info;
                    // add unlock preview item
                    if (fragment.page == 1 && !AppPreferences.isRatedInGooglePlay()) {
                        int unlock = AppPreferences.getCustomSkinUnlockIndex();
                        for (int i = 0; i < arr.length(); i++) {
                            // Each element is turned back into a string with toString and parsed
                            // on its own by Gson.
                            info = gson.fromJson(arr.get(i).toString(), FontInfo.class);
                            // current index, thumbnail preview
                            if (unlock == i) {
                                info.viewType = FontAdapter.FONT_THUMB;
                            } else {
                                // other preview
                                info.viewType = FontAdapter.FONT_PREVIEW;
                            }
                            temp.add(info);
                        }
                    } else {
                        for (int i = 0; i < arr.length(); i++) {
                            info = gson.fromJson(arr.get(i).toString(), FontInfo.class);
                            info.viewType = FontAdapter.FONT_PREVIEW;
                            temp.add(info);
                        }
                    }
                    // Items are added on the main thread before the result is posted there. page
                    // advances only after a parsed page, so a failure retries the same page.
                    new Handler(Looper.getMainLooper()).post(() -> {
                        fragment.adapter.items.addAll(temp);
                        fragment.page++;
                    });
                    // Queued on the main looper after the adapter change, so FontListUpdater
                    // already sees the new items and the advanced page.
                    fragment.onLoadResult(true, false);
                } catch (Exception e) {
                    e.printStackTrace();
                    fragment.onLoadResult(false, false);
                }
            } else {
                fragment.onLoadResult(true, true);
            }
        } else {
            // The body is closed here because string() is not called on this path.
            response.close();
            fragment.onLoadResult(false, true);
        }
    }
}
