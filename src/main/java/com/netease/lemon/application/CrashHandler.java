/*
 * Replaces the default uncaught-exception handler with a singleton that logs the stack trace,
 * starts a toast thread, waits, and then kills the process. init must run before any crash: it
 * stores the context the toast uses and saves the previous default handler.
 */
package com.netease.lemon.application;

import android.content.Context;
import android.util.Log;

import com.netease.lemon.util.LogUtil;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Application crash handler.
 *
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance = new CrashHandler();

    Context context;
    private Thread.UncaughtExceptionHandler defaultHandler;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void uncaughtException(Thread t, Throwable e) {
        // handleCrash returns false only for a null throwable, and only then does the previous
        // handler take over. If there is no previous handler, the process is killed anyway.
        if (!handleCrash(e) && defaultHandler != null) {
            defaultHandler.uncaughtException(t, e);
        } else {
            try {
                // Gives the toast thread about three seconds to appear before the process is
                // killed.
                Thread.sleep(3000);
            } catch (InterruptedException ex) {
                Log.e("CrashHandler", "error : ", ex);
            }
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
    }

    private boolean handleCrash(Throwable ex) {
        if (ex == null) {
            return false;
        }
        new CrashToastThread(this).start();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        ex.printStackTrace(pw);

        String errorInfo = sw.toString();
        LogUtil.logCrash("uncatchexception", errorInfo);
        return true;
    }

}
