/*
 * A Gson TypeToken capturing List<Wallpaper>, so that a JSON array parses into typed Wallpaper
 * objects.
 */
package app.keyboard.ui.wallpaper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WallpaperListToken extends TypeToken<List<Wallpaper>> {
    final WallpaperFragment fragment;

    WallpaperListToken(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
