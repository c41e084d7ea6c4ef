package com.college.girls.football.wallpapers;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

/**
 * A base interstitial helper that runs a pending action around ad show attempts.
 */
public abstract class InterstitialHelperBase {

  protected abstract boolean isAvailableIn(Activity activity);

  protected abstract boolean isReady();

  boolean ready = true;
  /**
   * Set while waiting for the audio service to report a pause.
   */
  static boolean audioPaused = false;
  static AudioItem currentAudio = null;
  /**
   * At most one action is held. It runs once and is then cleared.
   */
  private Runnable pendingAction;
  static Context appContext = null;
  static LocalBroadcastManager broadcastManager = null;
  static InterstitialHelperBase.AudioServiceReceiver audioReceiver = null;

  /**
   * Determines the current state of this ad.
   */
  protected abstract int getState();

  /**
   * Determines if an ad is currently loading (and not loaded), {@code false} otherwise.
   */
  protected abstract boolean isLoading();

  /**
   * Determines if an ad can be shown right now.
   */
  protected abstract boolean canShowNow();

  /**
   * Loads a new interstitial instance.
   */
  protected abstract void load();

  protected void onDismissed() {
  }

  /**
   * Signals that a pending series of actions has finished. If we've indicated that a {@link #pendingAction} would be run, this is a good time to do that.
   */
  protected final void finishShow() {
    // After-load actions also run here, so an action still waiting when a show finishes is not
    // left behind.
    if (getState() == AdState.RUN_AFTER_SHOW || getState() == AdState.RUN_AFTER_LOAD) {
      runPendingAction();
    }

    AdManager.onInterstitialStateChanged();
  }

  /**
   * Signals that a load has finished. If we've indicated a {@link #pendingAction}, this is a good time to do that.
   */
  protected final void finishLoad() {
    if (getState() == AdState.RUN_AFTER_LOAD) {
      runPendingAction();
    }

    AdManager.onInterstitialStateChanged();
  }


  /**
   * broadcastManager must be non-null whenever audioReceiver is set, since it is dereferenced
   * without a check.
   */
  static void unregisterAudioReceiver(){

    if (audioReceiver != null) {
      try {
        broadcastManager.unregisterReceiver(audioReceiver);
      } catch (IllegalArgumentException iae) {
        Log.e("InterstitialHelperBase", "IllegalArgumentException calling unRegisterReceiver: " + iae.getMessage());
        iae.printStackTrace();
      }

      // Cleared even after an exception, so a second call does nothing.
      audioReceiver = null;
    }
  }

  private void runPendingAction(){
    if(pendingAction!=null){
      pendingAction.run();
      pendingAction = null;
    }
  }
  /**
   * Remembers the given action and runs it now or after the ad, depending on the state.
   *
   * @return the result of {@link #canShowNow()}.
   */
  public final boolean show(Runnable action) {
    // Replaces any earlier pending action, which is then never run.
    pendingAction = action;

    if (getState() == AdState.RUN_FIRST) {
      runPendingAction();
      AdManager.onInterstitialStateChanged();
    }

    final boolean result = canShowNow();

    // Runs the action at once when no ad can show, or when the state says to run after the
    // attempt. If RUN_FIRST already ran it, this does nothing.
    if (!result || (getState() == AdState.RUN_AFTER_ATTEMPT)) {
      runPendingAction();
      AdManager.onInterstitialStateChanged();
    }

    return result;
  }

  public static class AudioServiceReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
      if(intent != null) {
        if ("".equals(intent.getAction())) {
          String extra = intent.getStringExtra("");
          AudioService.State state = AudioService.State.valueOf(extra);

          switch (state) {
          case Paused:
            // Only the first pause after audioPaused is set records currentAudio. Clearing the
            // flag makes later pauses leave it alone.
            if (InterstitialHelperBase.audioPaused) {
              InterstitialHelperBase.currentAudio = intent.getParcelableExtra("");
              InterstitialHelperBase.audioPaused = false;
            }
            break;
          case Playing:
          case Preparing:
          case Stopped:
            break;
          }
        }
      }
    }
  }
}
