/*
 * Content URI for the lemon_location table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface LemonLocationUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/lemon_location");

}
