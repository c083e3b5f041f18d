/*
 * Content URI for the created_and_interested_event_temp table under the com.netease.lemon provider
 * authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface CreatedAndInterestedEventTempUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/created_and_interested_event_temp");

}
