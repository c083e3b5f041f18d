/*
 * Shows a camera preview behind a viewfinder overlay, decodes QR codes from it and opens a user's
 * page when the decoded text carries a numeric id. The camera is opened only once the preview
 * surface exists. onResume opens it at once if the surface is already there; otherwise it
 * registers this activity as the surface callback so surfaceCreated opens it. onPause quits the
 * decoding handler and closes the camera driver, so each resume starts again from a closed camera.
 * CameraManager is initialized in onCreate before any getInstance call. The decoding handler works
 * through getHandler, getViewfinderView, drawViewfinder and handleDecode.
 */
package com.netease.lemon.activity;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.netease.lemon.R;
import com.netease.lemon.qr.camera.CameraManager;
import com.netease.lemon.qr.decoding.CaptureHandler;
import com.netease.lemon.qr.decoding.InactivityTimer;
import com.netease.lemon.qr.view.ViewfinderView;
import com.netease.lemon.util.ToastUtil;

import java.io.IOException;
import java.util.Vector;

/**
 * QRImageScan Page.
 * <p/>
 * The scanning activity has a camera preview and a viewfinder view.
 */
public class QRImageScanActivity extends BaseActivity implements
        SurfaceHolder.Callback {

    /**
     * barcode view
     */
    private ViewfinderView viewfinderView;

    /**
     * Flag whether has SurfaceView or not
     */
    private boolean hasSurface;

    /**
     * Both are reset to null on every onResume and handed to the CaptureHandler only when that
     * handler is created.
     */
    private Vector<com.google.zxing.BarcodeFormat> decodeFormats;
    private String characterSet;

    /**
     * Handler driving the camera decoding
     */
    private CaptureHandler captureHandler;

    /**
     * Play back sound
     */
    private boolean playBeep;

    /**
     * Play vibration
     */
    private boolean vibrate;

    /**
     * Check the user operation
     */
    private InactivityTimer inactivityTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scan);

        // initialize the CameraManager with the preview view
        CameraManager.init(this, findViewById(R.id.preview_view));

        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
        // Starts false, so the first onResume waits for surfaceCreated instead of opening the
        // camera on a surface that is not ready.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        initActionBar();
    }

    @Override
    protected String getTitleText() {
        return getResources().getString(R.string.qr_image_namecard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            // This activity's surfaceCreated then opens the camera once the preview surface
            // exists.
            surfaceHolder.addCallback(this);
            // Push-buffer surfaces are needed for camera previews on older platform versions;
            // newer versions set the type themselves.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        // The beep is allowed only in normal ringer mode, so silent and vibrate modes both turn it
        // off; vibrate is set to true on every resume.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is quit and cleared before the camera closes, so the next initCamera builds
        // a fresh one, because initCamera only creates a handler when the field is null.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        // close the camera
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Stops the inactivity timer before the base class tears the activity down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * init the camera
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        // If opening fails, the user is told, no handler is created and getHandler keeps returning
        // null until the next successful open.
        try {
            CameraManager.getInstance().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            ToastUtil.showToastResource(R.string.msg_open_camera_fail);
            return;
        } catch (RuntimeException e) {
            ToastUtil.showToastResource(R.string.msg_open_camera_fail);
            return;
        }
        // Guards against a second handler when the camera is reopened without an onPause in
        // between.
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats,
                    characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag makes sure the camera is opened only once for each lifetime of the surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag cleared, the next onResume goes through the surface callback path instead
        // of opening the camera directly.
        hasSurface = false;
    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null until the camera has opened successfully, and again after onPause.
     */
    public Handler getHandler() {
        return captureHandler;

    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * Handle scan result: opens the user card for the id after "=".
     *
     * @param result  decoded result
     * @param barcode scanned image
     */
    public void handleDecode(com.google.zxing.Result result, Bitmap barcode) {
        // Each decoded result counts as user activity for the inactivity timer.
        inactivityTimer.onActivity();
        String content = result.getText();
        if (!TextUtils.isEmpty(content)) {
            // The text must contain exactly one "=" with something after it: "x?id=42" splits into
            // ["x?id", "42"] and opens user 42. "a=" gives a single element, because split drops
            // trailing empty strings, so it is ignored, just like text with no "=" or with two.
            String[] userInfo = content.split("=");

            if (userInfo != null && userInfo.length == 2) {
                try {
                    // parseInt accepts only the int range. Non-numeric or out-of-range text throws
                    // NumberFormatException, which is caught and swallowed, so such a scan does
                    // nothing.
                    long userId = Integer.parseInt(userInfo[1]);
                    helper.openPersonHome(userId);
                } catch (NumberFormatException ex) {

                }
            }
        }

    }

}
