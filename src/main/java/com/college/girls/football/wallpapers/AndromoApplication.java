/*
 * Keeps the running Application in a static field, set in onCreate, so static helpers can reach a
 * context.
 */
package com.college.girls.football.wallpapers;

import android.app.Application;

/**
 * The app's Application; getInstance() gives code without a context the app's strings and context.
 */
public class AndromoApplication extends Application {
    private static AndromoApplication instance;

    /**
     * Answers null until onCreate has run.
     */
    public static AndromoApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
