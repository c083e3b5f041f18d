package com.netease.lemon.qr.camera;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.View;

import java.io.IOException;

/**
 * Frame source of the scan screen. The camera is a device, so this stand-in does not drive one:
 * it hands out the picture last given to setFrame (by a test, or by a run that feeds a picture)
 * while the driver is open. The framing rectangle is the centred square the viewfinder draws.
 */
public final class CameraManager {

    private static CameraManager instance;

    private final Context context;
    private final View previewView;
    private Bitmap frame;
    private boolean open;

    private CameraManager(Context context, View previewView) {
        this.context = context;
        this.previewView = previewView;
    }

    /**
     * Called once by the scan screen before any other use; a frame fed earlier is kept.
     */
    public static void init(Context context, View previewView) {
        Bitmap kept = instance != null ? instance.frame : null;
        instance = new CameraManager(context, previewView);
        instance.frame = kept;
    }

    public static CameraManager getInstance() {
        return instance;
    }

    /**
     * Opens the frame source on the preview surface. Throws when there is no surface.
     */
    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (holder == null) {
            throw new IOException("no preview surface");
        }
        open = true;
    }

    public synchronized void closeDriver() {
        open = false;
    }

    public synchronized boolean isOpen() {
        return open;
    }

    /**
     * Feeds the picture the next frame requests return, as a camera preview frame would be.
     */
    public synchronized void setFrame(Bitmap bitmap) {
        frame = bitmap;
    }

    /**
     * The current frame, or null while the driver is closed or nothing was fed.
     */
    public synchronized Bitmap getFrame() {
        return open ? frame : null;
    }

    /**
     * The centred square, three quarters of the preview's shorter side, in which codes are looked
     * for. Null before the preview has been laid out.
     */
    public Rect getFramingRect() {
        int width = previewView != null ? previewView.getWidth() : 0;
        int height = previewView != null ? previewView.getHeight() : 0;
        if (width <= 0 || height <= 0) {
            return null;
        }
        int side = Math.min(width, height) * 3 / 4;
        int left = (width - side) / 2;
        int top = (height - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }
}
