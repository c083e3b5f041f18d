/*
 * Background thread that reads a string from the bitmap cache singleton and posts it to the
 * settings activity's handler.
 */
package com.netease.lemon.activity;

import android.os.Message;

import com.netease.lemon.storage.account.BitmapCache;

final class CacheSizeThread extends Thread {

    final SettingsActivity activity;

    CacheSizeThread(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // 获取二级缓存大小
        String cacheSize = BitmapCache.getInstance().getFsCachePath();

        // Message what 2 carries that string as obj, and SettingsMessageCallback shows it.
        Message message = activity.handler.obtainMessage(2, cacheSize);
        activity.handler.sendMessage(message);
    }
}
