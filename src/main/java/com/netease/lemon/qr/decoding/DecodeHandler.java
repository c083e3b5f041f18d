/*
 * Decodes frames on the worker thread that CaptureHandler starts. Each DECODE message carries a
 * Bitmap, whose pixels go through ZXing with the hints given at construction. A hit goes back as
 * DECODE_SUCCEEDED with the Result, and a miss asks CaptureHandler for a delayed retry through
 * onDecodeFailed. QUIT stops this thread's looper.
 */
package com.netease.lemon.qr.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Hashtable;

/**
 * Decodes frames with ZXing on the worker thread and reports to the CaptureHandler.
 */
final class DecodeHandler extends Handler {

    private final CaptureHandler captureHandler;
    private final MultiFormatReader reader;
    /**
     * The frame the last success came from; read by CaptureHandler after DECODE_SUCCEEDED.
     */
    volatile Bitmap lastFrame;

    DecodeHandler(CaptureHandler captureHandler, Looper looper, Hashtable<DecodeHintType, Object> hints) {
        super(looper);
        this.captureHandler = captureHandler;
        reader = new MultiFormatReader();
        // decodeWithState reuses the hints set here instead of taking new ones on each call, so
        // one reader serves every frame.
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case CaptureHandler.DECODE:
                decode((Bitmap) message.obj);
                break;
            case CaptureHandler.QUIT:
                // Ends the looper of the thread this handler runs on, which lets the join in
                // CaptureHandler.quit return.
                Looper.myLooper().quit();
                break;
            default:
                break;
        }
    }

    private void decode(Bitmap frame) {
        int width = frame.getWidth();
        int height = frame.getHeight();
        // Holds width*height ARGB values: a 640x480 frame needs 307200 ints, read row by row with
        // a stride equal to width.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // reset runs in finally, so the reader is ready for the next frame whether this one
            // hit or missed.
            reader.reset();
        }
        if (result != null) {
            lastFrame = frame;
            captureHandler.obtainMessage(CaptureHandler.DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            captureHandler.onDecodeFailed();
        }
    }
}
