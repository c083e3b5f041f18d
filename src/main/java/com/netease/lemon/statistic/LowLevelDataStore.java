package com.netease.lemon.statistic;

import android.content.SharedPreferences;

import com.netease.lemon.storage.preference.PreferenceFactory;
import com.netease.lemon.storage.preference.PreferenceType;

/**
 * Data store for low-level event statistics; storing a value does not trigger
 * sending.
 *
 */
public class LowLevelDataStore extends AbstractDataStore{


    @Override
    protected SharedPreferences getPreferences() {
        return PreferenceFactory.getPreferences(PreferenceType.STATISTIC_LOW_LEVEL);
    }

    /**
     * Only saves; stored values go out through restore, which CheckDataToSendTask calls.
     */
    public void put(String key, Object value) {
        // While sending, keep the data pending
        if (loading) {
            data.put(key, value);
        } else {
            saveValue(key, value);
            // Don't trigger data sending
        }
    }
}
