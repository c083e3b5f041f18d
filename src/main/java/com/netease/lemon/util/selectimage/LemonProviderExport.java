package com.netease.lemon.util.selectimage;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import com.netease.lemon.app.CacheDirectory;

import java.io.File;
import java.io.FileNotFoundException;

public class LemonProviderExport extends ContentProvider
{
    public static final String AUTHORITY = "android.lemon.export";

    /**
     * The # wildcard accepts only a numeric last segment, so photocapture/abc gives NO_MATCH.
     */
    private static final int PHOTO_CAPTURE = 1;

    private static final UriMatcher uriMatcher;
    static
    {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI(AUTHORITY, "photocapture/#", PHOTO_CAPTURE);
    }

    public static String getFilePath(int id, Uri uri)
    {
        return LemonProviderExport.buildFilePath(id, uri.getLastPathSegment());
    }

    @Override
    public int delete(Uri uri, String where, String[] arg2)
    {
        switch (uriMatcher.match(uri))
        {
        case PHOTO_CAPTURE:
        {
            // Type 0 gives the same file that query and openFile resolve for this URI.
            int type = 0;
            File file = new File(LemonProviderExport.getFilePath(type, uri));
            if (file.exists())
            {
                file.delete();
            }
            // Returns 0 whether or not a file was removed.
            return 0;
        }
        default:
            throw new UnsupportedOperationException("Cannot delete that URL: " + uri);
        }
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }

    @Override
    public Uri insert(Uri arg0, ContentValues arg1)
    {
        return null;
    }

    @Override
    public boolean onCreate()
    {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        MatrixCursor cursor = null;
        // An unmatched URI fits no case, so the method returns null rather than an empty cursor.
        switch (uriMatcher.match(uri))
        {
        case PHOTO_CAPTURE:
        {
            int type = 0; // taken photo
            String pathKey = SelectImageKeys.PATH;
            cursor = new MatrixCursor(new String[]{ pathKey });
            // Exactly one row, holding the path even when the file does not exist yet.
            cursor.addRow(new Object[]{ LemonProviderExport.getFilePath(type, uri) });
            break;
        }
        }
        return cursor;
    }

    @Override
    public int update(Uri arg0, ContentValues arg1, String arg2, String[] arg3)
    {
        return 0;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException
    {
        // Unmatched URIs return null. A failed open or a bad mode throws FileNotFoundException,
        // as ContentProvider.openFile declares.
        ParcelFileDescriptor ret = null;
        switch (uriMatcher.match(uri))
        {
        case PHOTO_CAPTURE:
        {
            ret = openImageFile(uri, mode);
            break;
        }
        }
        return ret;
    }

    private ParcelFileDescriptor openImageFile(Uri uri, String mode) throws FileNotFoundException
    {
        // The mode is checked before the path is built, so a bad mode throws before any cache
        // folder is created.
        int image_mode = toOpenMode(uri, mode);
        return ParcelFileDescriptor.open(new java.io.File(LemonProviderExport.getFilePath(0, uri)), image_mode);
    }

    private int toOpenMode(Uri uri, String mode) throws java.io.FileNotFoundException
    {
        // "w" and "wt" both create and truncate, "wa" appends, "rw" keeps existing content while
        // "rwt" truncates it, and any other string, null included, reaches the exception. Only "r"
        // omits MODE_CREATE, so reading a missing file fails in ParcelFileDescriptor.open.
        if ("r".equals(mode))
            return ParcelFileDescriptor.MODE_READ_ONLY;
        if ("w".equals(mode) || "wt".equals(mode))
            return ParcelFileDescriptor.MODE_CREATE |
                    ParcelFileDescriptor.MODE_WRITE_ONLY |
                    ParcelFileDescriptor.MODE_TRUNCATE;
        if ("wa".equals(mode))
            return ParcelFileDescriptor.MODE_CREATE |
                    ParcelFileDescriptor.MODE_WRITE_ONLY |
                    ParcelFileDescriptor.MODE_APPEND;
        if ("rw".equals(mode))
            return ParcelFileDescriptor.MODE_CREATE |
                    ParcelFileDescriptor.MODE_READ_WRITE;
        if ("rwt".equals(mode))
            return ParcelFileDescriptor.MODE_CREATE |
                    ParcelFileDescriptor.MODE_READ_WRITE | ParcelFileDescriptor.MODE_TRUNCATE;

        throw new java.io.FileNotFoundException("Bad mode for " + uri + ": " + mode);
    }

    /**
     * Builds the cache path for a file, creating the cache folder if needed.
     * Only type 0 (camera photo) is supported; other types give null.
     */
    public static String buildFilePath(int type, String filename)
    {
        File folder_;
        String path = null;
        String folderPath = null;

        // The cache root is read again and created if missing on every call, so each path request
        // can create folders as a side effect.
        String rootPath = CacheDirectory.getCacheRoot();
        folder_ = new File(rootPath);
        if (!folder_.exists())
        {
            folder_.mkdirs();
        }
        // folderPath ends in the separator so the file name can be appended directly.
        folderPath = folder_.toString() + File.separator;
        if (!new File(folderPath).exists())
        {
            new File(folderPath).mkdirs();
        }

        switch (type)
        {
        case 0:
            String picName = null;
            // The filename goes in unchanged between the fixed prefix and the .png suffix.
            picName = "pic_camera_" + filename + ".png";
            path = folderPath + picName;
            break;
        default:
            break;
        }

        return path;
    }

}
