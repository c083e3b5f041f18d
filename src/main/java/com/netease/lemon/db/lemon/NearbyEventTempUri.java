/*
 * Content URI for the nearby_event_temp table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface NearbyEventTempUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/nearby_event_temp");

}
