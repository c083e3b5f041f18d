/*
 * Keeps a static reference to the running Application, set in onCreate, and installs CrashReporter
 * so uncaught exceptions reach the subclass's onUncaughtException hook.
 */
package com.netease.lemon.app;

import android.app.Application;

public abstract class BaseApplication extends Application {


    private static BaseApplication instance;

    /**
     * Throws until onCreate has run.
     */
    public static BaseApplication getBaseApp() {
        if (instance == null) {
            throw new NullPointerException("sBaseApp not create or be terminated!");
        }

        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashReporter.install(this);
    }

    public abstract void onUncaughtException(Throwable ex);
}
