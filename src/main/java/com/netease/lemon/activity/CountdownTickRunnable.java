/*
 * Shows the remaining seconds on the countdown button, followed by the localized suffix, for
 * example 42 then the suffix text.
 */
package com.netease.lemon.activity;

import android.widget.Button;

class CountdownTickRunnable implements Runnable {

    final RegisterCountdownThread thread;

    CountdownTickRunnable(RegisterCountdownThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        Button button = thread.button;
        button.setText(thread.secondsLeft + thread.secondsLaterText);
    }
}
