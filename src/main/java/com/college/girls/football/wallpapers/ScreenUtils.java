package com.college.girls.football.wallpapers;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Reads screen facts from resources and display metrics.
 */
public final class ScreenUtils {

    public static boolean isAdaptiveColumns(Context context) {
        return context.getResources().getBoolean(R.bool.adaptive_columns);
    }

    /**
     * The screen's shorter side in pixels.
     */
    public static int getReferenceWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The shorter side doesn't change with rotation: a 320 x 470 display gives 320 either way.
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }
}
