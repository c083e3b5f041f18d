/*
 * Receives download progress: 0 to 100, 101 once the installer is launched, or -1 on failure.
 */
package com.netease.lemon.service;

public interface UpdateProgressListener {

    public void onProgress(int progress);
}
