/*
 * A Gson TypeToken for List<Wallpaper>; the anonymous-style subclass keeps the generic type that
 * erasure would otherwise lose at runtime.
 */
package app.keyboard.ui.wallpaper;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class WallpaperListTypeToken extends TypeToken<List<Wallpaper>> {
    final WallpaperCategoryActivity activity;

    WallpaperListTypeToken(WallpaperCategoryActivity activity) {
        super();
        this.activity = activity;
    }
}
