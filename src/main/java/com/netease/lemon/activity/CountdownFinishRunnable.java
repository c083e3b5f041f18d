/*
 * Restores the countdown button when the countdown ends, putting back the label kept in its tag
 * and enabling it again.
 */
package com.netease.lemon.activity;

class CountdownFinishRunnable implements  Runnable {

    final RegisterCountdownThread thread;

    CountdownFinishRunnable(RegisterCountdownThread thread) {
        this.thread = thread;
    }

    @Override
    public void run() {
        thread.button.setText(thread.button.getTag().toString());
        thread.button.setEnabled(true);
    }
}
