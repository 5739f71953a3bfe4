package com.solritor.parenting;

import android.app.Application;
import android.content.Context;

// Keeps the application context for the helpers that are called without one.
public class ParentingApplication extends Application {
    private static ParentingApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any activity starts, so getContext() is null only if called before this
        // point.
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }
}
