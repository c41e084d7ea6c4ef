/*
 * Starts an activity through AdManager's interstitial, handing it the startActivity call as the
 * action to run when the helper's state allows.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens screens through the interstitial: the intent starts at once when no ad shows, otherwise
 * once the ad is dismissed.
 */
public final class ActivityLauncher {

    public static void start(final Activity activity, final Intent intent) {
        AdManager.showInterstitial(activity, new Runnable() {
            @Override
            public void run() {
                // Runs later, from the helper, once its state allows; activity and intent are
                // final so this inner class can capture them.
                activity.startActivity(intent);
            }
        });
    }
}
