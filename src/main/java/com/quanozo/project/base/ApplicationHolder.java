package com.quanozo.project.base;

import android.app.Application;
import android.content.Context;

/**
 * The application class named in the manifest; it hands its context to code that has none.
 */
public class ApplicationHolder extends Application {
    private static Context sContext;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
