/*
 * Each check asks the package manager whether any activity resolves the intent; an empty result
 * means no.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * Where a photo can go to become the wallpaper: an app that takes ACTION_ATTACH_DATA for images,
 * or else the device's wallpaper picker.
 */
public final class PermissionHelper {

    public static boolean isChooserSupported() {
        return canResolve(new Intent(Intent.ACTION_ATTACH_DATA).setType("image/*"));
    }

    public static boolean hasFallback() {
        return canResolve(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    /**
     * Call only after hasFallback() answers true; with no handler, startActivity throws
     * ActivityNotFoundException.
     */
    public static void showFallback(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }

    private static boolean canResolve(Intent intent) {
        return !AndromoApplication.getInstance().getPackageManager().queryIntentActivities(intent, 0).isEmpty();
    }
}
