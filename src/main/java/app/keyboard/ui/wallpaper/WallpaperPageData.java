/*
 * Row data for the wallpaper list. Its type field holds the value used for the empty-list
 * placeholder.
 */
package app.keyboard.ui.wallpaper;

import java.util.List;

public final class WallpaperPageData {
    public List<Wallpaper> wallpapers;
    public String title;
    public Wallpaper selected;
    public int type;
}
