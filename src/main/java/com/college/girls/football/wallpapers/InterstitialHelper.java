/*
 * Adapts AdNetwork.Interstitial to InterstitialHelperBase: showIn lends the activity for the
 * base's show decision, and when an ad goes up it registers the audio receiver in the base's
 * shared static fields and shows the ad. The network's callbacks close the loop: onLoaded calls
 * finishLoad, and onClosed drops the receiver and calls finishShow so the waiting action runs.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import ads.AdNetwork;

/**
 * The interstitial over the ad network (stubs/). While an ad shows, audio is paused and the
 * pending action waits for the ad to be dismissed.
 */
final class InterstitialHelper extends InterstitialHelperBase implements AdNetwork.Listener {
    private final AdNetwork.Interstitial ad = new AdNetwork.Interstitial();
    private Activity activity;
    private boolean showing = false;

    boolean showIn(Activity activity, Runnable action) {
        // Held only during show(), which reaches canShowNow; cleared afterwards so the helper
        // keeps no activity.
        this.activity = activity;
        final boolean shown = show(action);
        if (shown) {
            // Set before the ad shows so getState keeps answering RUN_AFTER_SHOW even once the
            // network no longer counts the ad as loaded.
            showing = true;
            pauseAudio(activity);
            ad.show(activity);
        }
        this.activity = null;
        return shown;
    }

    private static void pauseAudio(Activity activity) {
        // The application context keeps the registration from holding the activity.
        appContext = activity.getApplicationContext();
        broadcastManager = LocalBroadcastManager.getInstance(appContext);
        audioReceiver = new AudioServiceReceiver();
        broadcastManager.registerReceiver(audioReceiver, new IntentFilter(""));
        audioPaused = true;
    }

    @Override
    protected boolean isAvailableIn(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    @Override
    protected boolean isReady() {
        return ad.isLoaded();
    }

    /**
     * An ad on screen still counts as ready until it is dismissed, so the action waits for it.
     */
    @Override
    protected int getState() {
        if (showing || isReady()) {
            return AdState.RUN_AFTER_SHOW;
        }
        // Not ready: an ad in flight makes the action wait for finishLoad; with none loading, it
        // runs after the attempt.
        return isLoading() ? AdState.RUN_AFTER_LOAD : AdState.RUN_AFTER_ATTEMPT;
    }

    @Override
    protected boolean isLoading() {
        return ad.isLoading();
    }

    @Override
    protected boolean canShowNow() {
        return isReady() && isAvailableIn(activity);
    }

    @Override
    protected void load() {
        ad.load(this);
    }

    @Override
    public void onLoaded() {
        finishLoad();
    }

    @Override
    public void onFailedToLoad() {
    }

    @Override
    public void onClosed() {
        unregisterAudioReceiver();
        onDismissed();
        finishShow();
        // Cleared last, after finishShow has run the pending action.
        showing = false;
    }
}
