/*
 * Checks the interstitial flow end to end on a gallery screen, then the base class's timing rules
 * through a helper whose state the test fixes, then the LaunchGate's none policy. The end-to-end
 * test drives the ad through AdNetwork's test controls and reads InterstitialHelperBase's static
 * audio fields directly.
 */
package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdNetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void anAdShowsFirstWithAudioPausedAndTheDetailScreenOpensOnDismissal() {
        Gallery176952 gallery = Robolectric.buildActivity(Gallery176952.class).setup().get();
        // Fill is on only for the load, so the ad is loaded and ready before the tap.
        AdNetwork.setFill(true);
        // Nothing is ready or loading yet, so this starts the load.
        AdManager.notifyActivityCreated();
        AdNetwork.setFill(false);

        ((RecyclerView) gallery.findViewById(R.id.recycler)).getChildAt(0).performClick();
        // The ad is up, so starting the detail screen waits.
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertNotNull(InterstitialHelperBase.audioReceiver);
        assertTrue(InterstitialHelperBase.audioPaused);

        // The player reports Paused (under the receiver's hidden names): that pause is recorded.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .sendBroadcast(new Intent("").putExtra("", AudioService.State.Paused.name()));
        // LocalBroadcastManager delivers through the main looper, so it must be idled before the
        // flag is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(InterstitialHelperBase.audioPaused);

        // Closing runs onClosed: the receiver goes, and the pending start finally runs.
        AdNetwork.closeAd();
        assertNull(InterstitialHelperBase.audioReceiver);
        assertEquals(Gallery176952_Content.class.getName(),
                shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * An interstitial whose state and readiness the test sets.
     */
    private static final class FixedHelper extends InterstitialHelperBase {
        final int state;
        final boolean canShow;

        /**
         * canShow drives both isReady and canShowNow, so one flag decides whether show() puts up
         * an ad.
         */
        FixedHelper(int state, boolean canShow) {
            this.state = state;
            this.canShow = canShow;
        }

        @Override
        protected boolean isAvailableIn(Activity activity) {
            return true;
        }

        @Override
        protected boolean isReady() {
            return canShow;
        }

        @Override
        protected int getState() {
            return state;
        }

        @Override
        protected boolean isLoading() {
            return false;
        }

        @Override
        protected boolean canShowNow() {
            return canShow;
        }

        @Override
        protected void load() {
        }
    }

    private static final class Counter implements Runnable {
        int runs = 0;

        @Override
        public void run() {
            runs++;
        }
    }

    /**
     * How often the action has run after show(), then after finishLoad(), then after finishShow().
     */
    private static String runs(int state, boolean canShow) {
        FixedHelper helper = new FixedHelper(state, canShow);
        Counter action = new Counter();
        helper.show(action);
        // Counts are joined as digits: "011" means no run at show, one after finishLoad, and still
        // one after finishShow.
        String runs = "" + action.runs;
        helper.finishLoad();
        runs += action.runs;
        helper.finishShow();
        return runs + action.runs;
    }

    @Test
    public void showRunsThePendingActionOnceWhenItsStateSays() {
        assertEquals("111", runs(AdState.RUN_FIRST, true));
        assertEquals("111", runs(AdState.RUN_AFTER_ATTEMPT, true));
        assertEquals("001", runs(AdState.RUN_AFTER_SHOW, true));
        assertEquals("011", runs(AdState.RUN_AFTER_LOAD, true));
        // With no ad to show, it runs at once whatever the state.
        assertEquals("111", runs(AdState.RUN_AFTER_SHOW, false));
        assertEquals("111", runs(AdState.RUN_AFTER_LOAD, false));

        // A later show replaces an action still waiting, which then never runs.
        FixedHelper helper = new FixedHelper(AdState.RUN_AFTER_SHOW, true);
        Counter replaced = new Counter();
        helper.show(replaced);
        // The second show takes the pending slot, so finishShow leaves the first action at zero
        // runs.
        helper.show(new Counter());
        helper.finishShow();
        assertEquals(0, replaced.runs);
    }

    @Test
    public void launchGateNeverPassesThePolicyNone() {
        AndromoActivity.LaunchGate gate = new AndromoActivity.LaunchGate();
        assertFalse(gate.check(null, "none"));
        // The repeat shows that a none check doesn't use up the gate: both calls answer false.
        assertFalse(gate.check(null, "none"));
    }
}
