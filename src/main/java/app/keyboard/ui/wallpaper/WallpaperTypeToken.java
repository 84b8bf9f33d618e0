/*
 * Another Gson TypeToken for List<Wallpaper>, letting Gson build a typed list from a JSON array.
 */
package app.keyboard.ui.wallpaper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WallpaperTypeToken extends TypeToken<List<Wallpaper>> {
    final WallpaperFragment fragment;

    WallpaperTypeToken(WallpaperFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
