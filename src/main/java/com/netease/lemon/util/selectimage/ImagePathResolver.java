package com.netease.lemon.util.selectimage;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Turns a picture Uri from the camera or the gallery into a file path.
 */
public class ImagePathResolver
{
    /**
     * A file Uri gives its path. A content Uri is queried: LemonProviderExport answers with its
     * path column, other providers with the media data column. Null when nothing is found.
     */
    public static String getPath(Context context, Uri uri)
    {
        if (uri == null)
        {
            return null;
        }
        if ("file".equals(uri.getScheme()))
        {
            return uri.getPath();
        }
        String column = LemonProviderExport.AUTHORITY.equals(uri.getAuthority())
                ? SelectImageKeys.PATH : MediaStore.Images.Media.DATA;
        String path = null;
        Cursor cursor = null;
        try
        {
            cursor = context.getContentResolver().query(uri, new String[]{ column }, null, null, null);
            if (cursor != null && cursor.moveToFirst())
            {
                int index = cursor.getColumnIndex(column);
                if (index >= 0)
                {
                    path = cursor.getString(index);
                }
            }
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        return path;
    }
}
