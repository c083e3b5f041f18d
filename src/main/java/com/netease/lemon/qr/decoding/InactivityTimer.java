package com.netease.lemon.qr.decoding;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scan screen after five minutes without a scan, so the frame source is not kept busy
 * for nothing. Every scan starts the five minutes again.
 */
public final class InactivityTimer implements Runnable {

    private static final long INACTIVITY_DELAY = 5 * 60 * 1000L;

    private final Activity activity;
    private final Handler handler = new Handler();

    public InactivityTimer(Activity activity) {
        this.activity = activity;
        onActivity();
    }

    public void onActivity() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, INACTIVITY_DELAY);
    }

    public void shutdown() {
        handler.removeCallbacks(this);
    }

    @Override
    public void run() {
        activity.finish();
    }
}
