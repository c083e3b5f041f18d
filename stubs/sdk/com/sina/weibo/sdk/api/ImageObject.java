/*
 * Stand-in for the Sina Weibo SDK (com.sina.weibo.sdk), which has no package in any registry this
 * build can use. Only the members the program calls are here, under the SDK's own (partly
 * obfuscated) names. Nothing is sent to Weibo: see com.sina.weibo.sdk.StandIn.
 */
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageObject {

    public byte[] imageData;

    /** setImageObject: keeps the bitmap as JPEG (quality 85), as the SDK does */
    public void a(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
        imageData = out.toByteArray();
    }
}
