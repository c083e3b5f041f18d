package com.netease.lemon.qr.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.netease.lemon.activity.QRImageScanActivity;
import com.netease.lemon.qr.camera.CameraManager;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs on the scan screen's thread. It takes frames from CameraManager, has DecodeHandler decode
 * them on a worker thread, and hands the first code found to the screen's handleDecode. Until
 * then it asks for a new frame after every miss.
 */
public final class CaptureHandler extends Handler {

    static final int DECODE = 1;
    static final int DECODE_SUCCEEDED = 2;
    static final int DECODE_FAILED = 3;
    static final int REQUEST_FRAME = 4;
    static final int QUIT = 5;

    /**
     * Pause before the next frame is asked for, after a miss or while no frame is there.
     */
    private static final long FRAME_INTERVAL = 200L;

    private enum State {
        PREVIEW, SUCCESS, DONE
    }

    private final QRImageScanActivity activity;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    private State state;

    /**
     * A null format list means QR codes only; a null character set lets ZXing guess it.
     */
    public CaptureHandler(QRImageScanActivity activity, Vector<BarcodeFormat> decodeFormats,
                          String characterSet) {
        this.activity = activity;
        Hashtable<DecodeHintType, Object> hints = new Hashtable<DecodeHintType, Object>();
        if (decodeFormats == null || decodeFormats.isEmpty()) {
            decodeFormats = new Vector<BarcodeFormat>();
            decodeFormats.add(BarcodeFormat.QR_CODE);
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("QRDecode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(this, decodeThread.getLooper(), hints);
        state = State.PREVIEW;
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                state = State.SUCCESS;
                activity.handleDecode((Result) message.obj, decodeHandler.lastFrame);
                break;
            case DECODE_FAILED:
            case REQUEST_FRAME:
                if (state == State.PREVIEW) {
                    requestFrame();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Stops decoding for good and ends the worker thread. No result arrives after this.
     */
    public void quit() {
        state = State.DONE;
        decodeHandler.sendEmptyMessage(QUIT);
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // leave the thread to end on its own
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(REQUEST_FRAME);
    }

    private void restartPreviewAndDecode() {
        if (state == State.PREVIEW) {
            activity.drawViewfinder();
            requestFrame();
        }
    }

    private void requestFrame() {
        Bitmap frame = CameraManager.getInstance() != null ? CameraManager.getInstance().getFrame() : null;
        if (frame != null) {
            decodeHandler.obtainMessage(DECODE, frame).sendToTarget();
        } else {
            sendEmptyMessageDelayed(REQUEST_FRAME, FRAME_INTERVAL);
        }
    }

    void onDecodeFailed() {
        sendEmptyMessageDelayed(DECODE_FAILED, FRAME_INTERVAL);
    }
}
