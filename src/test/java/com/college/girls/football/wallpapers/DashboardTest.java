/*
 * Tests the launcher screen under Robolectric. Each test but one starts Dashboard through the same
 * launch intent the manifest declares, so a change of launcher activity fails every test at once.
 * The tests check the pages list, the empty ad slot, the share menu and the app's own grid layout
 * manager. Robolectric records started activities instead of opening them, so each navigation is
 * checked by popping the recorded intent and reading its target class or action.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    /**
     * Resolves the launch intent from the package manager and fails unless it names Dashboard.
     * setup() then takes the activity through create, start and resume with that intent, so views
     * and menus exist when it returns.
     */
    private static Dashboard launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(Dashboard.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(Dashboard.class, launch).setup().get();
    }

    @Test
    public void appStartsOnTheDashboardWhoseButtonOpensEachPage() {
        Dashboard dashboard = launch();
        RecyclerView pages = (RecyclerView) dashboard.findViewById(R.id.recycler);
        // The next line casts child 0 to Button, so this count of one also guards that cast;
        // adding a page means updating both.
        assertEquals(1, pages.getChildCount());
        Button gallery = (Button) pages.getChildAt(0);
        assertEquals("Wallpapers", gallery.getText().toString());

        // The ad network has no fill: the banner's layout stays empty and hidden.
        LinearLayout ad = (LinearLayout) dashboard.findViewById(R.id.contentAdLayout);
        assertEquals(View.GONE, ad.getVisibility());
        assertEquals(0, ad.getChildCount());

        // performClick runs the listener at once, and the started intent is held by the shadow, so
        // it can be read with no idle step.
        gallery.performClick();
        assertEquals(Gallery176952.class.getName(),
                shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void shareItemSharesTheAppsStorePage() {
        Dashboard dashboard = launch();
        // clickMenuItem returns the activity's own handling result, so true means the share item
        // was consumed rather than ignored.
        assertTrue(shadowOf(dashboard).clickMenuItem(R.id.share));

        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real SEND intent in EXTRA_INTENT, so action and text are checked
        // on that inner intent.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the suffix is pinned, so the host part of the store link may change without failing
        // this test.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=com.college.girls.football.wallpapers"));
    }

    @Test
    @Config(qualifiers = "w640dp-h360dp")
    public void columnGridSpanIsRecomputedOnceTheViewHasAWidth() {
        // A bare Activity hosts the view so that only ColumnGridLayoutManager is under test; at
        // the default density, dp equal px, which makes the width 640.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView view = new RecyclerView(activity);
        ColumnGridLayoutManager manager = new ColumnGridLayoutManager(activity, 2);
        view.setLayoutManager(manager);
        activity.setContentView(view);
        // No layout has run yet, so the view has no width and the manager still reports the span
        // given to its constructor.
        assertEquals(2, manager.getSpanCount());

        // Idling the main looper runs the pending layout pass that gives the view its width.
        shadowOf(Looper.getMainLooper()).idle();
        // 640 px wide against ideal columns of 360 / 2 px: spans 2 to 5 give 320, 213, 160, 128, so 4.
        assertEquals(640, view.getWidth());
        assertEquals(4, manager.getSpanCount());

        // Detached and attached again, it still starts from the 2 columns asked for.
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.removeView(view);
        parent.addView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // The same result after a new layout shows the recompute is based on the constructor's
        // span, not on the 4 reached before.
        assertEquals(4, manager.getSpanCount());
    }

    @Test
    public void detachingRecyclerViewDropsItsAdapter() {
        RecyclerView pages = (RecyclerView) launch().findViewById(R.id.recycler);
        ((ViewGroup) pages.getParent()).removeView(pages);
        // Removing the view detaches it from the window, and the test requires that detaching
        // clears the adapter.
        assertNull(pages.getAdapter());
    }
}
