/*
 * Receives an integer progress value for a running operation.
 */
package com.netease.lemon.service;

public interface ProgressCallback {
    void onProgress(int percentage);
}
