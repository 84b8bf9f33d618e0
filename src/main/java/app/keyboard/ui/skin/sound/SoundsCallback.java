/*
 * Turns the server's reply for one page into Sound items and reports the outcome through
 * onLoadFinished. A network failure sends (false, false), and an empty body or "[]" sends (true,
 * true). A parsed page sends (true, false), and a parse error or an unsuccessful response sends
 * (false, true). Only a parsed page changes the list or the page number.
 */
package app.keyboard.ui.skin.sound;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Parses one page of sounds from a JSON array. This runs on an OkHttp thread, so the list and page
 * change on the main thread, and UI work goes through onLoadFinished.
 */
final class SoundsCallback implements Callback {
    final CustomSkinSoundsFragment fragment;

    SoundsCallback(CustomSkinSoundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(@NonNull Call call, @NonNull IOException e) {
        e.printStackTrace();
        fragment.onLoadFinished(false, false);
    }

    @Override
    public final void onResponse(@NonNull Call call, @NonNull Response response) throws IOException {
        if (response.isSuccessful() && response.body() != null) {
            String result = response.body().string();
            // If text is empty, reached bottom
            if (TextUtils.isEmpty(result) || result.equals("[]")) {
                // Neither the list nor page changes here, so a later fetch asks for the same page
                // again.
                fragment.onLoadFinished(true, true);
                return;
            }

            try {
                JSONArray array = new JSONArray(result);
                List<Sound> items = new ArrayList<>();
                Gson builder = new Gson();

                for (int i = 0; i < array.length(); i++) {
                    Sound sound = builder.fromJson(array.get(i).toString(), Sound.class);
                    // Type 2 makes the adapter inflate the sound layout for each parsed item.
                    sound.type = 2;
                    items.add(sound);
                }
                // The append and the page increment are posted before onLoadFinished posts
                // UpdateListTask. Both run on the main looper in that order, so UpdateListTask
                // sees the new items and the advanced page.
                new Handler(Looper.getMainLooper()).post(() -> {
                    synchronized (fragment.adapter.sounds) {
                        fragment.adapter.sounds.addAll(items);
                    }
                    ++fragment.page;
                });
                fragment.onLoadFinished(true, false);
            } catch (Exception e) {
                e.printStackTrace();
                fragment.onLoadFinished(false, true);
            }
        } else {
            // Closes the unread response so that its connection is released.
            response.close();
            fragment.onLoadFinished(false, true);
        }
    }
}
