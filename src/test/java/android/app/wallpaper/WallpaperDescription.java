/*
 * Stand-in for the Android 16 framework class android.app.wallpaper.WallpaperDescription (outside
 * code). Robolectric 4.18.1's ShadowWallpaperManager names it in its method signatures, and the
 * SDK 35 runtime that the tests run on lacks it, so WallpaperManager can't load without it. Under
 * SDK 35 nothing makes one: the shadow only needs the type to resolve.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
