/*
 * Content URI for the filtered_future_event_temp table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface FilteredFutureEventTempUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/filtered_future_event_temp");

}
