/*
 * Keeps a static reference to the running application, which is set in onCreate, and installs a
 * default uncaught-exception handler that passes each crash to the subclass's reportException.
 */
package com.netease.lemon.application;

import android.app.Application;

/**
 * Application base class for core Android System.
 *
 */
public abstract class BaseApplication extends Application {

    private static BaseApplication instance;

    public static BaseApplication getApp() {
        if (null == instance) {
            // getApp throws until onCreate has run, and it keeps throwing if onCreate never runs.
            throw new NullPointerException("sBaseApp not create or be terminated!");
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UncaughtExceptionDelegate.install(this);
    }

    public abstract void reportException(Throwable ex);

}
