package app.keyboard.ui.skin.effect;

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

/**
 * Parses one page's JSON array into items and appends them under the list lock, on the main thread.
 */
final class EffectsCallback implements Callback {
    final CustomSkinEffectFragment fragment;

    EffectsCallback(CustomSkinEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // A network failure leaves end false, so a footer appears and the user can retry.
        e.printStackTrace();
        fragment.finishLoading(false, false);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        // A failed response or missing body finishes as a failure with end true, so no footer is
        // added.
        if (!response.isSuccessful() || response.body() == null) {
            response.close();
            fragment.finishLoading(false, true);
            return;
        }

        String json = response.body().string();
        // An empty body or "[]" means no more pages and counts as success.
        if (TextUtils.isEmpty(json) || json.equals("[]")) {
            fragment.finishLoading(true, true);
            return;
        }

        try {
            JSONArray arr = new JSONArray(json);
            List<EffectItem> tmpItems = new ArrayList<>();
            Gson parser = new Gson();
            // Only the first page can contain a locked item.
            if (fragment.page == 1) {
                if (!AppPreferences.isRatedInGooglePlay()) {
                    // on the first page one item stays locked until the app is rated
                    int unlockIndex = AppPreferences.getCustomSkinUnlockIndex();
                    for (int i = 0; i < arr.length(); i++) {
                        EffectItem item = parser.fromJson(arr.get(i).toString(), EffectItem.class);
                        // The unlock index counts from the first item of the response, not the
                        // grid. The local item sits at 0, so index 2 appears at grid position 3.
                        // An index outside the page locks nothing.
                        if (unlockIndex == i) {
                            item.viewType = EffectAdapter.VIEW_TYPE_LOCKED;
                        } else {
                            item.viewType = EffectAdapter.VIEW_TYPE_NET;
                        }
                        tmpItems.add(item);
                    }
                } else {
                    for (int i = 0; i < arr.length(); i++) {
                        EffectItem item = parser.fromJson(arr.get(i).toString(), EffectItem.class);
                        item.viewType = EffectAdapter.VIEW_TYPE_NET;
                        tmpItems.add(item);
                    }
                }
            } else {
                for (int i = 0; i < arr.length(); i++) {
                    EffectItem item = parser.fromJson(arr.get(i).toString(), EffectItem.class);
                    item.viewType = EffectAdapter.VIEW_TYPE_NET;
                    tmpItems.add(item);
                }
            }

            // Items are appended on the UI thread. The grid shows them only after ShowResultTask
            // calls notifyDataSetChanged.
            new Handler(Looper.getMainLooper()).post(() -> {
                synchronized (fragment.adapter.items) {
                    fragment.adapter.items.addAll(tmpItems);
                }

                // page advances only after a full parse, ahead of the result posted below. A parse
                // error leaves page unchanged and finishes as a failure.
                fragment.page++;
            });
            fragment.finishLoading(true, false);
        } catch (Exception e) {
            e.printStackTrace();
            fragment.finishLoading(false, true);
        }
    }
}
