/*
 * Static menu handling shared by all screens, plus a lookup of the activity's manifest theme.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.MenuItem;

/**
 * Menu items that every screen handles alike.
 */
public final class MenuActions {

    /**
     * The theme resource id of the activity, as the manifest gives it, or 0 when it can't be read.
     */
    public static int getThemeId(Activity activity) {
        try {
            return activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).getThemeResource();
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    /**
     * Up finishes the activity. Answers whether the item was handled.
     */
    public static boolean handleItem(Activity activity, MenuItem item) {
        // android.R.id.home is the action bar's Up button, which initLayout enables on detail
        // screens.
        if (item.getItemId() == android.R.id.home) {
            activity.finish();
            return true;
        }
        // False lets the caller pass the item on to the framework.
        return false;
    }
}
