package com.netease.lemon.application;

import android.os.Looper;
import android.widget.Toast;

/**
 * Shows a long crash toast on its own thread using the handler's context, first preparing a Looper
 * for that thread and then looping to keep it alive.
 */
class CrashToastThread extends Thread {

    final CrashHandler crashHandler;

    CrashToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        Looper.prepare();
        Toast.makeText(crashHandler.context, "哎呀，刚刚似乎出了点问题", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
