/*
 * Receives the final counts once every upload in a batch has reported.
 */
package com.netease.lemon.storage.callback;

public interface UploadResultListener {
    void onUploadComplete(int totalCount, int successCount, int failCount);
}
