package com.dradelor.common.app;

import android.app.Application;
import android.content.Context;

/**
 * Application class: keeps the application context for the singletons that are built before any
 * screen hands them one (YJShareModel, YJHttpClient).
 */
public class YJApplication extends Application {

    private static Context sContext;

    public static Context getContext() {
        return sContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = getApplicationContext();
    }
}
