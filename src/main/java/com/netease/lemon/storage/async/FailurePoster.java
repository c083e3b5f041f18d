/*
 * Runnable that FetchThread.onFailure posts to the main thread; it hands the caught exception to
 * the owner's callback, which onFailure has checked is non-null.
 */
package com.netease.lemon.storage.async;

class FailurePoster implements Runnable {
    final FetchThread owner;
    final Exception error;

    FailurePoster(FetchThread fetchThread, Exception e) {
        this.owner = fetchThread;
        this.error = e;
    }

    @Override
    public void run() {
        owner.callback.onError(error);
    }
}
