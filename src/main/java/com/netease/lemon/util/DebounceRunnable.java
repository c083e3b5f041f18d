/*
 * Delayed task from Debouncer; running it re-checks the quiet period through tryFire(true) rather
 * than firing outright.
 */
package com.netease.lemon.util;

class DebounceRunnable implements Runnable {

    final Debouncer debouncer;

    DebounceRunnable(Debouncer delayUtil) {
        this.debouncer = delayUtil;
    }

    @Override
    public void run() {
        debouncer.tryFire(true);
    }
}
