package com.netease.lemon.qr.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.qr.camera.CameraManager;
import com.netease.lemon.util.NetworkUtil2;

/**
 * 
 * This view is overlaid on top of the camera preview. It adds the viewfinder
 * rectangle and partial transparency outside it, as well as the laser scanner
 * animation and hint text.
 * 
 */
public final class ViewfinderView extends View {

	private final Paint paint;
	private Bitmap laserBitmap;
	private final int maskColor;
	private final int whiteColor;
	private final int grayColor;

	/** 帧计数，用于控制网络检测频率 */
	private int frameCounter = 0;
	/** 网络是否正常 */
	private boolean networkOk = true;

	/** 当前扫描Y坐标 */
	private int scanLineY;

	/** 是否缩放完毕 */
	private boolean scaled = false;

	/** 扫码前进速率 */
	private int scanStep = 1;

	/**
	 * Stays 0 until the first scaled draw. It keeps the laser bitmap from running past
	 * frame.bottom.
	 */
	private int laserHeight = 0;

	public ViewfinderView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		// Init paint
		paint = new Paint();
		final Resources resources = getResources();
		maskColor = resources.getColor(R.color.transparent_gray);
		whiteColor = resources.getColor(R.color.white);
		grayColor = resources.getColor(R.color.gray);

		laserBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.laser);

	}

	public void drawViewfinder() {
		invalidate();
	}

	@Override
	public void onDraw(final Canvas canvas) {
		final Rect frame = CameraManager.getInstance().getFramingRect();
		if (frame == null) {
			// Returning here also skips postInvalidateDelayed, so the animation loop stops until
			// something else invalidates the view.
			return;
		}
		final int width = canvas.getWidth();
		final int height = canvas.getHeight();

		// If laser bitmap not scaled, update it first
		if (!scaled) {
			final Matrix matrix = new Matrix();
			// The laser is stretched only horizontally to frame.width() - 2, keeping its own
			// height. For example, a 602 px frame and a 300 px laser give scaleX 2.0.
			final float scaleX = (float) (frame.width() - 2) / laserBitmap.getWidth();
			Log.d("View", "scaleX:" + scaleX);
			matrix.postScale(scaleX, 1);
			laserBitmap = Bitmap.createBitmap(laserBitmap, 0, 0, laserBitmap.getWidth(), laserBitmap.getHeight(), matrix,
					true);
			laserHeight = laserBitmap.getHeight();

			// Scaling runs once, so a later change in the framing rect size keeps the laser from
			// the first draw.
			scaled = true;
		}

		// Draw shadow
		paint.setColor(maskColor);
		// These four rectangles surround the frame. The +1 offsets leave columns left..right and
		// rows top..bottom uncovered, inclusive.
		canvas.drawRect(0, 0, width, frame.top, paint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
		canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
		canvas.drawRect(0, frame.bottom + 1, width, height, paint);

		// Draw border: a white line one pixel outside the frame on every side
		paint.setColor(whiteColor);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawRect(frame.left - 1, frame.top - 1, frame.right + 1, frame.bottom + 1, paint);
		paint.setStyle(Paint.Style.FILL);

		// Update network status every 60 frames
		if ((frameCounter++) % 60 == 0) {
			this.networkOk = NetworkUtil2.isNetworkAvailable(LemonApplication.getLemonApp());
		}

		// Text size scales with canvas width: 720 px gives 24, and 1080 px gives 36.
		final int textSize = width * 24 / 720;
		paint.setTextSize(textSize);
		paint.setTextAlign(Paint.Align.CENTER);

		// Draw scan line
		if (networkOk) {

			// scanLineY starts at 0, so on the first draw the second branch moves it to frame.top.
			if (scanLineY > frame.bottom - laserHeight) {
				scanLineY = frame.top;
				scanStep = 1;
			} else if (scanLineY <= 0) {
				scanLineY = frame.top;
			}
			canvas.drawBitmap(laserBitmap, frame.left, scanLineY, paint);

			// 速度控制
			if (scanLineY < (frame.bottom - frame.top) / 3 + frame.top) {
				scanStep++;
			} else if (scanLineY > (frame.bottom - frame.top) * 2 / 3 + frame.top) {
				scanStep--;
			}

			if (scanStep < 1) {
				scanStep = 1;
			} else if (scanStep > 50) {
				scanStep = 50;
			}

			final int px = scanStep / 4 < 1 ? 1 : scanStep / 4;

			scanLineY += px;

		} else {
			// setFlags replaces all paint flags with anti-aliasing alone.
			paint.setFlags(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(grayColor);
			canvas.drawText("网络链接失败，", (frame.left + frame.right) / 2, (frame.top + frame.bottom) / 2 - 20, paint);
			canvas.drawText("请检查你的网络设置", (frame.left + frame.right) / 2, (frame.top + frame.bottom) / 2 + 20,
					paint);
		}

		// Draw info text
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(grayColor);
		canvas.drawText("将二维码对准取景框，即可自动扫描", (frame.left + frame.right) / 2, frame.bottom
				+ (int) (20 * 3.0f), paint);

		// Request another update at the animation interval, but only
		// repaint the framing rect,
		// not the entire viewfinder mask.
		postInvalidateDelayed(20L, frame.left, frame.top, frame.right, frame.bottom);
	}
}
