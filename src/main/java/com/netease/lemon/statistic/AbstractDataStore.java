package com.netease.lemon.statistic;

import android.content.SharedPreferences;

import com.netease.lemon.network.listener.ResponseListener;
import com.netease.lemon.util.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * A local data store backed by SharedPreferences that sends its stored data to the server.
 *
 * NOTE that: only String and Integer values are stored; Integer values are added to the
 * stored count. Do NOT use it to store general data!!!
 *
 */
public abstract class AbstractDataStore {

    /**
     * Holds values recorded while a send is in flight. A later value for the same key replaces the
     * earlier one until flushed.
     */
    protected Map<String, Object> data = new HashMap<String, Object>();
    /**
     * True from sendStored until the listener reports success or failure.
     */
    protected boolean loading = false;

    protected ResponseListener<Boolean> uploadListener = new DataStoreListener(this);

    /**
     * Write the data kept while sending to the preferences and clear it.
     *
     * @return True if any data written, false otherwise.
     */
    protected boolean flushPending() {
        boolean result = false;
        if (data.size() > 0) {
            // flush the pending data
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                saveValue(entry.getKey(), entry.getValue());
            }
            // reset the snapshot
            data.clear();
            result = true;
        }
        return result;
    }

    /**
     * Send the stored data to the server
     */
    public void restore() {
        sendStored();
    }

    public void clear2() {
        getPreferences().edit().clear().apply();
    }

    /**
     * Send out the stored data, if there is any.
     */
    protected void sendStored() {
        // Sends everything stored. With nothing stored, no request is made and loading stays
        // false.
        Map<String, ?> data = getPreferences().getAll();
        if (!loading && data.size() > 0) {
            loading = true;
            StatisticInfoTransfer.send(data, uploadListener);

        }
    }

    /**
     * Handle the response callback from server
     */
    protected void onSendSuccess() {
        // Clearing before flushing removes only what was sent; values kept during the send are
        // written afterwards and survive.
        clear2();
        loading = false;
        flushPending();
    }

    protected void onSendFailure() {
        // Stored data is kept for the next send; pending integers are added onto the stored
        // counts.
        loading = false;
        flushPending();
    }


    /**
     * Save a string, or add an integer to the stored count
     */
    protected void saveValue(String key, Object value) {
        SharedPreferences.Editor editor = getPreferences().edit();

        // A value that is neither String nor Integer leaves the preferences unchanged.
        if (value instanceof String) {
            editor.putString(key, value.toString());
        } else if (value instanceof Integer) {
            int updatedCount = 0;
            int oldCount = 0;
            String oldkey = key;
            try {
                oldCount = getPreferences().getInt(oldkey, 0);
            } catch (ClassCastException ex) {
                LogUtil.error("AbsDataStore", "", ex);
            }
            try {
                // Example: a stored count of 4 plus a value of 3 saves 7. The int sum wraps on
                // overflow.
                updatedCount = oldCount + Integer.parseInt(value.toString());
            } catch (NumberFormatException ex) {
                LogUtil.error("AbsDataStore", "", ex);
            }
            editor.putInt(key, updatedCount);
        }
        editor.apply();
    }

    /**
     * The SharedPreferences to get store and get.
     */
    protected abstract SharedPreferences getPreferences();


}
