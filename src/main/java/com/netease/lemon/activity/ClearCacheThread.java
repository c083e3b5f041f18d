/*
 * Background thread that clears the bitmap cache's file-system cache, waits one second and then
 * posts message 1 to the settings activity's handler.
 */
package com.netease.lemon.activity;

import android.os.Message;

import com.netease.lemon.storage.account.BitmapCache;

final class ClearCacheThread extends Thread {

    final SettingsActivity activity;

    ClearCacheThread(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public synchronized void run() {
        // 删除本地二级缓存
        BitmapCache.getInstance().clearFsCache();

        try {
            // An interrupt during the 1000 ms wait only prints its trace; the message is still
            // sent.
            sleep(1 * 1000);
        } catch( InterruptedException e ) {
            e.printStackTrace();
        }

        // Any exception while obtaining or sending the message is caught, so the thread ends
        // without an error.
        try {
            Message message = activity.handler.obtainMessage(1);
            activity.handler.sendMessage(message);
        } catch( Exception e ) {

        }
    }
}
