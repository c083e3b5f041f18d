/*
 * Forwards every uncaught exception to the application's onUncaughtException hook; install makes
 * it the default handler for all threads, replacing whatever was set.
 */
package com.netease.lemon.app;

public class CrashReporter implements Thread.UncaughtExceptionHandler {
    private BaseApplication app;

    public CrashReporter(BaseApplication app) {
        this.app = app;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        app.onUncaughtException(ex);
    }

    public static void install(BaseApplication app) {
        Thread.setDefaultUncaughtExceptionHandler(new CrashReporter(app));
    }

}
