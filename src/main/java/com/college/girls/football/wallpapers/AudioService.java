/*
 * Player states; AdsTest broadcasts them by name(), so the names matter.
 */
package com.college.girls.football.wallpapers;

/**
 * The states that an audio player broadcasts. This app has no player.
 */
public class AudioService {
    public enum State {
        Preparing, Playing, Paused, Stopped
    }
}
