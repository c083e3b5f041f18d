/*
 * Content URI for the college table under the com.netease.lemon provider authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface CollegeUri {

    public static final Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/college");

}
