/*
 * Content URI for the user_detail_temp table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface UserDetailTempUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/user_detail_temp");

}
