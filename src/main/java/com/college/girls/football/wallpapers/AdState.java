/*
 * Codes for when a pending action runs: as AdsTest expects, the first two at show time,
 * RUN_AFTER_LOAD on finishLoad, and RUN_AFTER_SHOW on finishShow.
 */
package com.college.girls.football.wallpapers;

/**
 * When an interstitial's pending action runs, as InterstitialHelperBase.getState() answers.
 */
public final class AdState {
    public static final int RUN_FIRST = 0;
    public static final int RUN_AFTER_ATTEMPT = 1;
    public static final int RUN_AFTER_SHOW = 2;
    public static final int RUN_AFTER_LOAD = 3;
}
