/*
 * Runnable that FetchThread posts to the main thread after a successful fetch; it passes the
 * result to the owner's callback, skipping delivery when that callback is null at run time.
 */
package com.netease.lemon.storage.async;

class SuccessPoster implements Runnable {
    final FetchThread owner;
    final Object result;

    SuccessPoster(FetchThread fetchThread, Object result) {
        this.owner = fetchThread;
        this.result = result;
    }

    public void run() {
        if(owner.callback != null)  {
            owner.callback.onSuccess(result);
        }
    }
}
