/*
 * Keeps the Application instance and its application context in static fields, filled in onCreate,
 * and registers ActivityUtils.ACTIVITY_TRACKER to receive activity lifecycle callbacks.
 */
package com.android.inputmethod.common;

import android.app.Application;
import android.content.Context;

import com.android.inputmethod.common.utils.ActivityUtils;

/**
 * The manifest's Application: the process-wide instance and its context, set in onCreate.
 */
public class AnyApplication extends Application {
    public static Context context;
    private static AnyApplication instance;

    /**
     * This getter and getContext return null until onCreate has run.
     */
    public static AnyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        registerActivityLifecycleCallbacks(ActivityUtils.ACTIVITY_TRACKER);
    }
}
