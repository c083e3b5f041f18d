/*
 * Counts down for a resend button on a background thread. Each second it decrements secondsLeft
 * and posts a tick to the button's UI queue. When the count reaches zero, it posts the finish step
 * that restores the button. A start value of 0 or less posts the finish at once.
 */
package com.netease.lemon.activity;

import android.util.Log;
import android.widget.Button;

import com.netease.lemon.R;

class RegisterCountdownThread extends Thread {

    final RegisterActivity activity;

    String secondsLaterText;
    int secondsLeft;
    Button button;

    public RegisterCountdownThread(RegisterActivity activity, int secondsLeft, Button button) {
        this.activity = activity;
        this.secondsLeft = secondsLeft;
        this.button = button;
        this.secondsLaterText = activity.getResources().getString(R.string.seconds_later);
    }

    @Override
    public void run() {
        while (secondsLeft > 0) {
            try {
                Log.d("RegisterActivity", "Going to sleep, left " + secondsLeft + " secondes");
                // An interrupt is only logged. The count still drops, so the loop keeps going
                // after a shortened second.
                sleep(1000);
            } catch (InterruptedException e) {
                Log.d("RegisterActivity", "", e);
            }
            --secondsLeft;
            button.post(new CountdownTickRunnable(this));
        }
        button.post(new CountdownFinishRunnable(this));
    }

}
