/*
 * Content URI for the university table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface UniversityUri {

    public static final Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/university");

}
