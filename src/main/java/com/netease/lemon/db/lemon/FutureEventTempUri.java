/*
 * Content URI for the future_event_temp table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface FutureEventTempUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/future_event_temp");

}
