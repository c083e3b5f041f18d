/*
 * Content URI for the user table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface UserUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/user");

}
