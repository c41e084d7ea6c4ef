/*
 * Routes the app's ad calls to the ad network: loadBanner fills a layout on the spot, while the
 * interstitial lives in one lazily built InterstitialHelper that every call shares. Lifecycle
 * hooks ask for a load, and showInterstitial hands an action to the helper, which decides when it
 * runs.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import ads.AdNetwork;

/**
 * The app's one way to its ads: banners into a screen's layout, and the interstitial.
 */
public final class AdManager {
    private static InterstitialHelper interstitial;

    /**
     * Built on first use, so the same helper, with its loaded ad and pending action, serves every
     * screen.
     */
    private static InterstitialHelper getInterstitial() {
        if (interstitial == null) {
            interstitial = new InterstitialHelper();
        }
        return interstitial;
    }

    /**
     * Fills the layout with a banner; with no fill it stays empty and hidden.
     */
    public static void loadBanner(Activity activity, LinearLayout layout, AdConfig.Placement placement) {
        if (layout == null) {
            return;
        }
        // Cleared first so a repeat call replaces the old banner instead of stacking a second one
        // beside it.
        layout.removeAllViews();
        View banner = AdNetwork.loadBanner(activity);
        if (banner == null) {
            layout.setVisibility(View.GONE);
        } else {
            layout.addView(banner);
            layout.setVisibility(View.VISIBLE);
        }
    }

    public static void notifyActivityCreated() {
        loadInterstitial();
    }

    public static void onInterstitialStateChanged() {
        loadInterstitial();
    }

    /**
     * Shows the interstitial if one is ready; the action runs when the helper's state says.
     */
    public static boolean showInterstitial(Activity activity, Runnable action) {
        return getInterstitial().showIn(activity, action);
    }

    private static void loadInterstitial() {
        InterstitialHelper helper = getInterstitial();
        // Skips a load while an ad is already loaded or still loading, so repeated hooks don't
        // start overlapping requests.
        if (!helper.isReady() && !helper.isLoading()) {
            helper.load();
        }
    }
}
