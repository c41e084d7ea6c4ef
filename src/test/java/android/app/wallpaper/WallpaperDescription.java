package android.app.wallpaper;

/**
 * Test host only: Robolectric 4.18.1's WallpaperManager shadow names this Android 16 class in its
 * methods, so on Android 15 (SDK 35) WallpaperManager doesn't load without it. Nothing uses it.
 */
public final class WallpaperDescription {
}
