/*
 * Gives the app's screens one lifecycle: a detail screen gets its style override before creation,
 * the interstitial may show right after it, each resume refreshes ads unless they are disabled,
 * and menu items go to MenuActions first. Subclasses supply the page list, title, layout and
 * launch decision through the abstract hooks.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * Base of the app's screens. A screen calls initLayout() after super.onCreate.
 */
public abstract class AndromoActivity extends AppCompatActivity {

    public abstract String[] getActivityClasses();

    protected abstract String getActivityTitle();

    /**
     * Whether the interstitial shows when this screen is created.
     */
    protected abstract boolean checkLaunchGate();

    protected abstract void setContentLayout();

    /**
     * Empty by default; onResume calls it unless isAdsDisabled() answers true.
     */
    public void refreshAds() {
    }

    protected boolean isDetailActivity() {
        return false;
    }

    protected boolean isAdsDisabled() {
        return false;
    }

    /**
     * The style applied to a detail screen's theme. The app has no background image.
     */
    protected int getStyleOverride() {
        return R.style.DetailOverrides_UnpinnedNoImage;
    }

    protected void initLayout() {
        setContentLayout();
        setTitle(getActivityTitle());
        if (isDetailActivity()) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (isDetailActivity()) {
            // Applied before super.onCreate so the style is already on the theme when the window
            // and, later, the content views are built.
            getTheme().applyStyle(getStyleOverride(), true);
        }
        super.onCreate(savedInstanceState);
        if (checkLaunchGate()) {
            // No action is passed, so nothing waits on this ad.
            AdManager.showInterstitial(this, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isAdsDisabled()) {
            refreshAds();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // MenuActions gets the item first; only items it doesn't handle reach the framework.
        return MenuActions.handleItem(this, item) || super.onOptionsItemSelected(item);
    }

    /**
     * Decides whether a screen's launch shows the interstitial. The policy "none" never passes; any
     * other passes once per gate.
     */
    public static class LaunchGate {
        private boolean passed = false;

        public boolean check(Activity activity, String policy) {
            if ("none".equals(policy) || passed) {
                return false;
            }
            // The flag lives in the gate instance, so for any policy other than none the first
            // check on a gate answers true and every later one false.
            passed = true;
            return true;
        }
    }
}
