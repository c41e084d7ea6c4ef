/*
 * Answers device questions about wallpapers and builds the intent that shares the app.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;

public final class ApiChecker {

    /**
     * True where this device or user may not set a wallpaper.
     */
    public static boolean isWallpaperDisabled() {
        // Uses the application context from AndromoApplication, so it works without an activity
        // but only after the Application's onCreate.
        WallpaperManager manager = WallpaperManager.getInstance(AndromoApplication.getInstance());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }

    /**
     * A chooser that shares the app: its name and its store page.
     */
    public static Intent createShareIntent(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The shared text is the app name, a space, and the store page address ending in this
        // package name.
        intent.putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.app_name)
                + " https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        return Intent.createChooser(intent, activity.getString(R.string.share_using));
    }
}
