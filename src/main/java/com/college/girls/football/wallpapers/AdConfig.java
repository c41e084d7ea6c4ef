/*
 * Holds ad settings; Placement names where AdManager.loadBanner puts a banner.
 */
package com.college.girls.football.wallpapers;

public final class AdConfig {

    /**
     * Where on a screen an ad goes.
     */
    public enum Placement {
        CONTENT
    }
}
