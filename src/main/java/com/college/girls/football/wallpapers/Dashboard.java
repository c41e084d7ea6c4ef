/*
 * Fills DashboardActivity's hooks for the first screen: its pages come from the
 * activity_000_classes array, its title is the app name, and creating it never shows an
 * interstitial.
 */
package com.college.girls.football.wallpapers;

/**
 * The launcher screen: the app's pages, with the action bar and a content ad.
 */
public class Dashboard extends DashboardActivity {

    @Override
    public String[] getActivityClasses() {
        return getResources().getStringArray(R.array.activity_000_classes);
    }

    @Override
    protected String getActivityTitle() {
        return getString(R.string.app_name);
    }

    @Override
    protected boolean checkLaunchGate() {
        return false;
    }

    @Override
    protected boolean shouldHideActionBar() {
        return false;
    }

    @Override
    protected boolean shouldShowContentAd() {
        return true;
    }
}
