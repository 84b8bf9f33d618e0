/*
 * Turns each reply into one of four postListUpdate outcomes: an HTTP error, an empty page, a
 * parsed page or a parse error. Only a parsed page changes data, by appending its items to the
 * adapter and advancing fragment.page on the main thread.
 */
package app.keyboard.ui.skin.background;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.inputmethod.common.utils.AppPreferences;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;

/**
 * Parses one page of backgrounds on OkHttp's callback thread and appends it to the adapter on the
 * main thread.
 */
final class BackgroundResponseCallback implements Callback {
    final CustomSkinBgFragment fragment;

    BackgroundResponseCallback(CustomSkinBgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        ThrowableExtension.printStackTrace(e);
        fragment.postListUpdate(false, false);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // A failed status or missing body reports reset false and hasMore true, so no refresh cell
        // is added; the body is closed when present.
        if (!response.isSuccessful() || response.body() == null) {
            if (response.body() != null) {
                response.body().close();
            }
            fragment.postListUpdate(false, true);
            return;
        }
        // string() reads the whole body into memory and closes it.
        String result = response.body().string();
        // An empty body or a literal empty array counts as success with nothing to add: reset
        // true, hasMore true.
        if (TextUtils.isEmpty(result) || result.equals("[]")) {
            fragment.postListUpdate(true, true);
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(result);
            List<BackgroundItem> newList = new ArrayList<>();
            Gson parser = new Gson();
            // Only on the first page, and only while the rated flag is unset, is one entry marked
            // as type 9, picked by its index in the array. With an unlock index of 3 and just the
            // three fixed cells in the list, that entry lands at adapter position 6.
            if (fragment.page == 1 && !AppPreferences.isRatedInGooglePlay()) {
                int customSkinUnlockIndex = AppPreferences.getCustomSkinUnlockIndex();
                for (int i = 0; i < jsonArray.length(); i++) {
                    String jsonString = jsonArray.get(i).toString();
                    BackgroundItem item = parser.fromJson(jsonString, BackgroundItem.class);
                    if (customSkinUnlockIndex == i) {
                        item.viewType = 9;
                    } else {
                        item.viewType = 2;
                    }
                    newList.add(item);
                }
            } else {
                for (int i = 0; i < jsonArray.length(); i++) {
                    String jsonString = jsonArray.get(i).toString();
                    BackgroundItem item = parser.fromJson(jsonString, BackgroundItem.class);
                    item.viewType = 2;
                    newList.add(item);
                }
            }
            BackgroundAdapter adapter = fragment.adapter;
            // The list only grows on the main thread, where the adapter reads it; this post is
            // queued before postListUpdate's own, so the notify that follows already covers the
            // new items.
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (adapter.items) {
                    adapter.items.addAll(newList);
                }
                // Incremented ahead of the update posted below, so that update already sees the
                // new value.
                fragment.page++;
            });
            // reset true and hasMore false, so the list update appends a refresh cell after the
            // new page.
            fragment.postListUpdate(true, false);
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
            // A malformed reply is reported like an HTTP error, and none of its entries reach the
            // adapter.
            fragment.postListUpdate(false, true);
        }
    }
}
