/*
 * Stand-in for the YiXin open SDK (im.yixin.sdk), which has no package in any registry this build
 * can use. Only the members the program calls are here, under the SDK's own (partly obfuscated)
 * names. Nothing is sent to YiXin: see im.yixin.sdk.StandIn.
 */
package im.yixin.sdk.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * BitmapUtil.
 */
public class c {

    /** bmpToByteArray: the bitmap as PNG bytes; recycles the bitmap when asked */
    public static byte[] a(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        if (recycle) {
            bitmap.recycle();
        }
        return out.toByteArray();
    }
}
