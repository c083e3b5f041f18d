/*
 * An unchecked exception carrying a retry count. The constructor always overwrites the default of
 * three.
 */
package com.netease.lemon.exception;

public class RetryException extends RuntimeException {

    private int retries = 3;

    public RetryException(int retries) {
        this.retries = retries;
    }

    public int getRetries() {
        return retries;
    }

}
