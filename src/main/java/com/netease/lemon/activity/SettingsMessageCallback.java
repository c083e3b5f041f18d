/*
 * Handler callback that receives the settings worker threads' results on the handler's thread:
 * what 1 comes from ClearCacheThread and what 2 carries the cache string from CacheSizeThread.
 */
package com.netease.lemon.activity;

import android.os.Handler;
import android.os.Message;

class SettingsMessageCallback implements Handler.Callback {

    final SettingsActivity activity;

    SettingsMessageCallback(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) // 清除缓存完毕
            activity.onCacheCleared();
        else if (msg.what == 2) { // 缓存大小计算完毕
            String cacheSize = msg.obj.toString();
            // A value of exactly 0K leaves the size view empty.
            if (cacheSize.equals("0K"))
                activity.cacheSizeView.setText("");
            else {
                activity.cacheSizeView.setText(cacheSize);
            }
        }
        // Returning true for every message, including unknown codes, stops the Handler's own
        // handleMessage from running.
        return true;
    }

}
