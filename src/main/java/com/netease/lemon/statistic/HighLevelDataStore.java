package com.netease.lemon.statistic;

import android.content.SharedPreferences;

import com.netease.lemon.storage.preference.PreferenceFactory;
import com.netease.lemon.storage.preference.PreferenceType;

/**
 * Data store for high-level event statistics; storing a value triggers sending
 * the stored data.
 *
 */
public class HighLevelDataStore extends AbstractDataStore{


    @Override
    protected SharedPreferences getPreferences() {
        return PreferenceFactory.getPreferences(PreferenceType.STATISTIC_HIGH_LEVEL);
    }

    /**
     * Outside a send, the value is saved and sent at once; during a send it is held until the send
     * ends.
     */
    public void put(String key, Object value) {
        if (loading) {
            data.put(key, value);
        } else {
            saveValue(key, value);
            // send out the stored data
            sendStored();
        }
    }

    @Override
    protected void onSendSuccess() {
        super.onSendSuccess();
        // Sends right away the values flushed from pending after a success.
        sendStored();
    }
}
