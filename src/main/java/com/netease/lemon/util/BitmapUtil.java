/*
 * Bitmap helpers for downsampled decoding, saving to a file, reading rotation from EXIF or
 * MediaStore, rotating, scaling, building thumbnails and forming thumbnail URLs. The two decoders
 * first read only the image bounds to pick inSampleSize. They then retry the full decode on
 * OutOfMemoryError with a coarser sample each time. rotateBitmap and scaleBitmap recycle their
 * input whenever they return a new bitmap, so callers must switch to the returned object.
 */
package com.netease.lemon.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.graphics.BitmapFactory.Options;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore.Images;
import android.text.TextUtils;

import com.netease.lemon.storage.account.BitmapCache;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class BitmapUtil {

    private static Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 根据字节数组生产一张指定宽度的bitmap缩小的图
     *
     * @param data          字节数组
     * @param expectedSize 期望的Bitmap宽度
     */
    public static Bitmap decodeSampledBitmap(byte[] data, int expectedSize) {

        // Returns null for null or empty data, for data the decoder cannot read, or when every
        // retry runs out of memory.
        Bitmap result = null;
        if (data != null && data.length > 0) {
            Options options = new Options();
            options.inSampleSize = 1;
            // With inJustDecodeBounds set, the decoder only fills outWidth and outHeight and
            // returns null. A non-positive expectedSize skips this and decodes at full size.
            if (expectedSize > 0) {
                options.inJustDecodeBounds = true;
                result = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                options.inJustDecodeBounds = false;
                float widthRatio = (float) options.outWidth / expectedSize;
                float heightRatio = (float) options.outHeight / expectedSize;
                // The larger ratio governs, so both sides end up near or below expectedSize.
                // Adding 0.9 before truncating rounds up unless the fraction is below 0.1. For
                // example, 1000x600 with 300 gives ratios 3.33 and 2.0, so inSampleSize is (int)
                // 4.23 = 4, while a ratio of 2.05 gives 2.
                if (widthRatio > 1 || heightRatio > 1) {
                    if (widthRatio > heightRatio) {
                        options.inSampleSize = (int) (widthRatio + 0.9f);
                    } else {
                        options.inSampleSize = (int) (heightRatio + 0.9f);
                    }
                }
            }
            // retryCount is checked from 0 through 10 before it is incremented, so up to 11
            // attempts run. Each OutOfMemoryError frees memory (gc and a BitmapCache clear) and
            // raises inSampleSize by one, for example 4, 5, 6. If all attempts fail, result stays
            // null.
            int retryCount = 0;
            final int MAX_TRIES = 10;
            while (retryCount <= MAX_TRIES) {
                retryCount++;
                try {
                    // Any non-throwing return ends the loop, including null for undecodable data,
                    // so only memory errors trigger a retry.
                    result = BitmapFactory.decodeByteArray(data, 0, data.length, options);
                    break;
                } catch (OutOfMemoryError e) {
                    // out of memory,retry
                    System.gc();
                    BitmapCache.getInstance().clear();
                    options.inSampleSize += 1;
                    e.printStackTrace();
                }
            }
        }
        return result;

    }

    /**
     * 从路径加载图片
     *
     * @param path
     * @param expectedSize 期望的Bitmap宽度
     */
    public static Bitmap decodeSampledFile(String path, int expectedSize) {

        Bitmap result = null;
        // Same sampling and retry scheme as the byte-array version, except that BitmapCache is not
        // cleared on OutOfMemoryError. A missing file or an empty path returns null.
        if (!TextUtils.isEmpty(path) && new File(path).exists()) {
            Options options = new Options();
            options.inSampleSize = 1;
            if (expectedSize > 0) {
                options.inJustDecodeBounds = true;
                result = BitmapFactory.decodeFile(path, options);
                options.inJustDecodeBounds = false;
                float widthRatio = (float) options.outWidth / expectedSize;
                float heightRatio = (float) options.outHeight / expectedSize;
                if (widthRatio > 1 || heightRatio > 1) {
                    if (widthRatio > heightRatio) {
                        options.inSampleSize = (int) (widthRatio + 0.9f);
                    } else {
                        options.inSampleSize = (int) (heightRatio + 0.9f);
                    }
                }
            }
            int retryCount = 0;
            final int MAX_TRIES = 10;
            while (retryCount <= MAX_TRIES) {
                retryCount++;
                try {
                    result = BitmapFactory.decodeFile(path, options);
                    break;
                } catch (OutOfMemoryError e) {
                    // out of memory,retry
                    System.gc();
                    options.inSampleSize += 1;
                    e.printStackTrace();
                }
            }
        }
        return result;

    }

    /**
     * @param bmp    bitmap
     * @param path   目标路径
     * @param format 图片格式
     */
    public static boolean saveBitmap(Bitmap bmp, String path, CompressFormat format) {

        // Nothing is written for a missing or recycled bitmap.
        if (bmp == null || bmp.isRecycled()) {
            return false;
        }

        boolean suc = false;
        try {
            File file = new File(path);
            File parent = file.getParentFile();
            // The mkdirs result is not checked. If the directory still cannot be used, opening the
            // stream throws FileNotFoundException, which is caught and reported as false.
            if (!parent.exists()) {
                parent.mkdirs();
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    return suc;
                }
            }
            // Opening the stream truncates any existing file content before compress writes at
            // quality 100.
            FileOutputStream out = new FileOutputStream(path);
            try {
                suc = bmp.compress(format, 100, out);
            } finally {
                // Closing in finally releases the file even if compress throws. A failed close
                // turns the result into false because the write cannot be confirmed.
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    suc = false;
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return suc;

    }

    /**
     * 计算图片的旋转角度
     *
     * @param uri  图片 路径
     */
    public static int readImageRotation(Context context, Uri uri) {
        int result = 0;
        if (uri == null) {
            return result;
        }
        // The Uri path is used as a file path for EXIF. When EXIF cannot be read or lacks the tag,
        // orientation is 0 and the MediaStore query below runs instead.
        String path = uri.getPath();
        if (TextUtils.isEmpty(path)) {
            return result;
        }
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int orientation = exif == null ? 0 : exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
        // A nonzero EXIF value decides alone: the three rotate tags map to degrees, and any other
        // value returns 0 without querying MediaStore.
        if (orientation != 0) {
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    result = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    result = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    result = 270;
                    break;
                default:
                    break;
            }
            return result;
        } else {
            // Queries the Uri with a null projection and reads ORIENTATION from the first row. A
            // missing column, an empty cursor or an empty value leaves the result at 0.
            Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                String imgRotation = null;
                try {
                    int index = cursor.getColumnIndex(Images.Media.ORIENTATION);
                    if (cursor.moveToFirst() && index >= 0) {
                        imgRotation = cursor.getString(index);
                    }
                } finally {
                    cursor.close();
                }
                if (!TextUtils.isEmpty(imgRotation)) {
                    result = Integer.parseInt(imgRotation);
                    return result;
                }
            }
        }

        return result;
    }

    /**
     * 旋转bitmap
     *
     * @param bmp
     * @param degree
     */
    public static Bitmap rotateBitmap(Bitmap bmp, int degree) {

        // Degree 0 or a null bitmap returns the input untouched, and nothing is recycled.
        if (degree == 0 || bmp == null) {
            return bmp;
        }

        Matrix m = new Matrix();
        // Rotates about the centre. The output takes the rotated bounds, so a 100x50 bitmap turned
        // 90 degrees becomes 50x100.
        m.setRotate(degree, bmp.getWidth() / 2.0f, bmp.getHeight() / 2.0f);
        try {
            Bitmap rotatedBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
            // createBitmap can hand back the same object, so only a different one causes the input
            // to be recycled. On OutOfMemoryError the original is returned unrotated.
            if (bmp != rotatedBitmap) {
                bmp.recycle();
                bmp = rotatedBitmap;
            }
        } catch (OutOfMemoryError e) {
            // Ignore
        }

        return bmp;

    }

    /**
     * 缩放bitmap
     *
     * @param bmp
     * @param width
     * @param height
     */
    public static Bitmap scaleBitmap(Bitmap bmp, float width, float height) {

        // A non-positive target size or a null bitmap returns the input unchanged.
        if (width <= 0 || height <= 0 || bmp == null) {
            return bmp;
        }

        int widthBefore = bmp.getWidth();
        int heightBefore = bmp.getHeight();
        if (widthBefore == width && heightBefore == height) {
            // no need scale
        } else {
            Matrix m = new Matrix();
            // Each axis is scaled separately, so the aspect ratio can change. For example, 200x100
            // to 100x100 uses 0.5 and 1.0. The same recycle rule and OutOfMemoryError fallback as
            // rotateBitmap apply.
            m.postScale(width / widthBefore, height / heightBefore);
            try {
                Bitmap scaledBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                if (bmp != scaledBitmap) {
                    bmp.recycle();
                    bmp = scaledBitmap;
                }
            } catch (OutOfMemoryError e) {
                // igore
            }
        }

        return bmp;
    }

    /**
     * @param path         原始图片地址
     * @param thumbnailW 缩略图宽度
     * @param thumbnailH 缩略图高度
     */
    public static Bitmap createThumbnail(String path, int thumbnailW, int thumbnailH) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        int w = options.outWidth;
        int h = options.outHeight;
        int sampleSize = 1;
        // Uses the smaller integer ratio, so the decoded image stays at least thumbnail-sized in
        // both dimensions. For example, 4000x3000 to 200x200 gives ww=20 and hh=15, so the sample
        // is 15. A source smaller than the thumbnail gives 0, which becomes 1.
        int hh = h / thumbnailH;
        int ww = w / thumbnailW;
        sampleSize = hh < ww ? hh : ww;
        sampleSize = sampleSize > 0 ? sampleSize : 1;
        options.inSampleSize = sampleSize;

        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        // extractThumbnail centre-crops and scales to exactly thumbnailW x thumbnailH, and
        // OPTIONS_RECYCLE_INPUT recycles the decoded bitmap.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbnailW, thumbnailH, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        System.gc();
        return bitmap;

    }

    /**
     * 根据屏幕宽高，返回对应的缩略图地址
     *
     * @param context
     * @param url
     */
    public static String getThumbnailUrl(Context context, String url) {
        // Screen width and height in pixels follow the current orientation.
        return buildThumbnailUrl(url, context.getResources().getDisplayMetrics().widthPixels,
                context.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * 根据图片宽高信息，返回对应的缩略图地址
     *
     * @param url
     * @param bitmapWidth
     * @param bitmapHeight
     */
    public static String buildThumbnailUrl(String url, int bitmapWidth, int bitmapHeight) {
        StringBuilder sb = new StringBuilder();
        // For example, "pic.jpg" with 720 and 1280 gives "pic.jpg?imageView&thumbnail=720x1280".
        sb.append(url).append("?imageView&thumbnail=").append(bitmapWidth).append("x").append(bitmapHeight);
        return sb.toString();
    }

}
