/*
 * Keeps the application context in a static field set in onCreate; getContext returns null before
 * that.
 */
package com.vallerix.school.app;

import android.app.Application;
import android.content.Context;

/**
 * 应用入口，保存全局Context
 */
public class App extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
