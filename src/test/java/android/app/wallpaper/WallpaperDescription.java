package android.app.wallpaper;

/**
 * Stand-in for an Android 16 (SDK 36) class that Robolectric 4.18.1's wallpaper shadow names in its
 * fields and methods. The SDK 35 jar that the tests run on lacks it, and without it
 * WallpaperManager cannot load under Robolectric; the shadow only passes it around.
 */
public final class WallpaperDescription {
}
