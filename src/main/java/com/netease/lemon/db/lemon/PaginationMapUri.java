/*
 * Content URI for the pagination_map table under the com.netease.lemon authority.
 */
package com.netease.lemon.db.lemon;

import android.net.Uri;

public interface PaginationMapUri {

    public final static Uri CONTENT_URI = Uri.parse("content://com.netease.lemon/pagination_map");

}
