/*
 * Runs the camera preview, hands decoding to a CaptureHandler, and opens a person's home page
 * using the id in a scanned code. The camera opens only once the preview surface exists. onResume
 * opens it at once when hasSurface is set; otherwise it registers this activity as the surface
 * callback and surfaceCreated opens it. onPause stops the handler and closes the camera, so every
 * resume reopens both, while the inactivity timer lives until onDestroy. Decoding results arrive
 * in handleDecode.
 */
package com.netease.lemon.ui.setting;

import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.netease.lemon.R;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.personhome.PersonHomeActivity;
import com.netease.lemon.ui.setting.qr.camera.CameraManager;
import com.netease.lemon.ui.setting.qr.decode.CaptureHandler;
import com.netease.lemon.ui.setting.qr.decode.InactivityTimer;
import com.netease.lemon.ui.setting.qr.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class QRImageScanActivity extends BaseActivity implements SurfaceHolder.Callback {
    private CaptureHandler captureHandler;
    private ViewfinderView viewfinderView;
    /**
     * Tracks whether the preview surface currently exists. It keeps onResume and surfaceCreated
     * from both opening the camera for the same surface.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private boolean playBeep;
    private boolean vibrate;
    private SurfaceView surfaceView=null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.qr_scan);
        initDelegate();
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        // CameraManager is initialised here, before any getInstance call in the resume, pause and
        // camera-opening paths.
        CameraManager.init(this,surfaceView);//初始化
        viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);
        initActionBar();
    }

    @Override
    protected String getPageTitle() {
        return getResources().getString(R.string.qr_image_namecard);
    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取SurfaceView
        surfaceView = (SurfaceView) findViewById(R.id.preview_view);
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            initCamera(surfaceHolder,surfaceView);
        } else {
            surfaceHolder.addCallback(this);
            // The push-buffer type matters for camera preview surfaces on older platform versions.
            // Newer versions set it automatically and ignore this call.
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The null formats and character set are passed unchanged to the CaptureHandler created in
        // initCamera.
        decodeFormats = null;
        characterSet = null;
        //播放声音
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is turned off in silent or vibrate ringer modes. Vibration stays on either way.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        //开启震动
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The handler is dropped because initCamera only builds one while the field is null.
            // This way the next resume gets a fresh handler.
            captureHandler.quit();
            captureHandler = null;
        }
        //关闭摄像头
        CameraManager.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.cancel();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder,SurfaceView sfv) {
        // Failures opening the camera are reported to the user. No capture handler is created, so
        // nothing is decoded.
        try {
            CameraManager.getInstance().openDriver(surfaceHolder,sfv);
        } catch (IOException ioe) {
            Toast.makeText(this, "无法打开摄像头", Toast.LENGTH_SHORT).show();
            return;
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开摄像头", Toast.LENGTH_SHORT).show();
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder,surfaceView);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;

    }

    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    public Handler getHandler() {
        // Returns null while the camera has failed to open or the activity is paused.
        return captureHandler;
    }

    public void drawViewfinder() {
        viewfinderView.refresh();
    }


    public void handleDecode(Result result, Bitmap barcode) {
        // Each decoded result resets the inactivity timer.
        inactivityTimer.onActivity();

        String qr_content=result.getText();
        if(!TextUtils.isEmpty(qr_content)) {
            // The code expects exactly one "=". Text ending in "userid=42" splits into two parts
            // and opens the page of user 42. Zero or several "=" signs, or a non-numeric id, open
            // nothing.
            String splits[] = qr_content.split("=");
            if(splits!=null&&splits.length==2) {
                try {
                    PersonHomeActivity.open(this,Integer.parseInt(splits[1]));
                }catch(NumberFormatException e) {
                }
            }
        }
    }
}
