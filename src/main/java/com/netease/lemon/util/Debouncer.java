/*
 * Collapses bursts of trigger() calls into one listener call made once delayMillis passes with no
 * further trigger. Delayed runs are reposted until that quiet period is reached; pending and
 * lastCallTime are shared with those runs under the object lock.
 */
package com.netease.lemon.util;

import android.os.Handler;

public class Debouncer {

    /**
     * The no-argument Handler binds to the constructing thread's Looper, so construction needs a
     * Looper thread and delayed fires run there.
     */
    private Handler handler = new Handler();
    private int delayMillis;
    private long lastCallTime = 0L;
    private DebounceListener listener;
    private boolean pending = false;

    public Debouncer(DebounceListener debounceListener) {
        this(300, debounceListener);
    }

    public Debouncer(int delayMillis, DebounceListener debounceListener) {
        this.delayMillis = delayMillis;
        this.listener = debounceListener;

        if (debounceListener == null) {
            throw new RuntimeException("DebountUtil is called with null debounceListener");
        }
    }

    public void trigger() {
        tryFire(false);
    }

    synchronized final void tryFire(boolean ignoreDelay) {
        long currentMillis = System.currentTimeMillis();

        // While a run is pending, a trigger only moves lastCallTime, pushing the fire later.
        if (pending && !ignoreDelay) {
            lastCallTime = currentMillis; // to suppress further trigger by run
        }
        // actually trigger this
        else if (lastCallTime != 0L && currentMillis - lastCallTime >= delayMillis) {
            // Runs synchronously; from trigger() with nothing pending and the last call at least
            // delayMillis old, the listener is called on the caller's thread.
            lastCallTime = currentMillis;
            listener.onDebounce();
            pending = false;
        }
        // delay trigger
        else {
            if (!ignoreDelay) {
                lastCallTime = currentMillis;
                pending = true;
            }
            // Waits the remainder: with 300 ms, triggers at 0 and 200 make the run at 300 repost
            // for 200, firing at 500.
            handler.postDelayed(new DebounceRunnable(this), delayMillis - (currentMillis - lastCallTime));
        }
    }

}
