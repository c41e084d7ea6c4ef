/*
 * Base for dashboard screens whose subclasses decide whether the action bar is hidden and whether
 * a content banner ad is loaded. When the bar is shown, onCreate looks up this class among
 * getActivityClasses() by its full name, then loads the banner if asked and tells AdManager of the
 * creation. The options menu adds a share action to the inflated dashboard menu, and selections go
 * to the share intent, then MenuActions, then the superclass.
 */
package com.college.girls.football.wallpapers;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.ImageView;

abstract public class DashboardActivity extends AndromoRecyclerActivity {

    private ImageView imageView;

    /**
     * Position of this activity's class in getActivityClasses(), or -1 if it is not listed. It is
     * never computed while the action bar is hidden.
     */
    int matchedIndex = -1;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (shouldHideActionBar()) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.hide();
            }
        } else {
            // The lookup runs only while no index is stored. Names in the list are relative to the
            // package: with package a.b, class a.b.Home and list {Main, Home}, the index is 1. The
            // local copy is written back even when nothing matched, which leaves -1.
            if (-1 == matchedIndex) {
                final String[] pages = getActivityClasses();
                String className = getClass().getName();
                String prefix = getPackageName() + ".";

                int matchedIndex = -1;
                for (int i = 0, l = pages.length; i < l; ++i) {
                    if (className.equals(prefix + pages[i])) {
                        matchedIndex = i;
                        break;
                    }
                }
                this.matchedIndex = matchedIndex;
            }
        }

        if (shouldShowContentAd()) {
            AdManager.loadBanner(this, findViewById(R.id.contentAdLayout), AdConfig.Placement.CONTENT);
        }

        // Runs on every creation, whether or not a banner was loaded.
        AdManager.notifyActivityCreated();
    }

    protected abstract boolean shouldHideActionBar();

    protected abstract boolean shouldShowContentAd();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if (null != inflater) {
            inflater.inflate(R.menu.dashboard_options_menu, menu);
        }

        // Added with group NONE and order 0, and always shown as an action with the share icon.
        MenuItem item = menu.add(Menu.NONE, R.id.share, 0, R.string.options_menu_share);
        if (null != item) {
            item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            if (null != item) {
                item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                item.setIcon(R.drawable.ic_share_black_24dp);
            }
        }

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (imageView != null) {
            imageView.setImageDrawable(null);
            imageView.setBackgroundDrawable(null);
            imageView = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        // Share is checked before MenuActions, so that handler never sees the share item; false is
        // returned only when none of the three handles the item.
        if (id == R.id.share) {
            startActivity(ApiChecker.createShareIntent(this));
            return true;
        } else if (MenuActions.handleItem(this, item)) {
            return true;
        } else {
            if (super.onOptionsItemSelected(item)) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
