/*
 * Sends every uncaught exception to the application's reportException. install makes a new
 * delegate the default handler for all threads, replacing the previous one without chaining to it,
 * and the delegate never ends the process.
 */
package com.netease.lemon.application;

/**
 * Uncaught exception delegate, delegate the exception handling to child class report
 */
public class UncaughtExceptionDelegate implements Thread.UncaughtExceptionHandler {

    private BaseApplication baseApp;

    public UncaughtExceptionDelegate(BaseApplication baseApp) {
        this.baseApp = baseApp;
    }

    public void uncaughtException(Thread thread, Throwable ex) {
        baseApp.reportException(ex);
    }

    public static void install(BaseApplication baseApp) {
        Thread.UncaughtExceptionHandler exceptionHandler = new UncaughtExceptionDelegate(baseApp);
        Thread.setDefaultUncaughtExceptionHandler(exceptionHandler);
    }
}
