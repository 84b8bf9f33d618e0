package com.android.inputmethod.common.quicktext.gif;

import android.content.SharedPreferences;

import com.android.inputmethod.common.utils.ErrorReporter;
import com.giphy.sdk.core.models.Media;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The GIF page's recent GIFs, newest first, kept as JSON under gif_recent_list.
 */
public final class GifSearchSettings {
    private static final String RECENT_KEY = "gif_recent_list";
    private static final int MAX_RECENT = 30;

    private final SharedPreferences preferences;

    public GifSearchSettings(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    /** The recent GIFs; none when nothing or something unreadable is stored. */
    public List<Media> getRecentGifs() {
        String json = preferences.getString(RECENT_KEY, null);
        List<Media> recent = null;
        if (json != null) {
            try {
                recent = new Gson().fromJson(json, new TypeToken<List<Media>>() {
                }.getType());
            } catch (Exception e) {
                ErrorReporter.report(e);
            }
        }
        return recent != null ? recent : new ArrayList<Media>();
    }

    /** Puts the GIF first (once, by its id), keeping the newest MAX_RECENT. */
    public void addRecentGif(Media media) {
        List<Media> recent = new ArrayList<>();
        recent.add(media);
        for (Media old : getRecentGifs()) {
            if (recent.size() < MAX_RECENT && !old.getId().equals(media.getId())) {
                recent.add(old);
            }
        }
        preferences.edit().putString(RECENT_KEY, new Gson().toJson(recent)).apply();
    }
}
