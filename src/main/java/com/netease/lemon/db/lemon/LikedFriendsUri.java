/*
 * Content URI for the liked_friends table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface LikedFriendsUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/liked_friends");

}
