/*
 * Shows a bitmap through two matrices. baseMatrix rotates, scales and centres the bitmap to fit
 * the view, and suppMatrix holds the user's zoom and pan. getImageViewMatrix joins them, base
 * first, and each change passes the result to setImageMatrix. A bitmap set before the view has a
 * width waits as a pending task until onLayout, which also refits baseMatrix on every layout.
 * Bitmaps that get replaced go to an optional RecycleListener.
 */
package com.netease.lemon.widget.zoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageView;

public class MatrixImageView extends ImageView{
    /**
     * Caps the fit scale, so fitting enlarges a small bitmap at most threefold.
     */
    private static final float MAX_SCALE = 3f;
    
    protected Matrix baseMatrix = new Matrix();
	protected Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final float[] matrixValues = new float[9];
	protected final BitmapHolder bitmapHolder = new BitmapHolder(null);
	
	protected int viewWidth = -1;
	protected int viewHeight = -1;
	
	protected Handler handler = new Handler() ;;
	private Runnable pendingLayoutTask = null;
	private RecycleListener recycler;
	/**
	 * Upper limit for the suppMatrix scale in zoomTo, recomputed each time a holder is applied.
	 */
	public float maxScale;
	
	public MatrixImageView(Context context) {
		super(context);
		initScaleType();
	}
	
	public void setRecycler(RecycleListener recycler) {
		this.recycler = recycler;
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		viewWidth = right - left;
		viewHeight = bottom - top;
		// Runs a bitmap set that arrived before layout, now that the view has bounds.
		Runnable r = this.pendingLayoutTask;
		if (r != null) {
			this.pendingLayoutTask = null;
			r.run();
		}
		// Refits only baseMatrix to the new size, so zoom and pan in suppMatrix carry over.
		if (this.bitmapHolder.getBitmap() != null) {
			computeFitMatrix(this.bitmapHolder, this.baseMatrix);
			setImageMatrix(getImageViewMatrix());
		}
	}
	
	@Override
	public void setImageBitmap(Bitmap bm) {
		setBitmapInternal(bm, 0);
	}

	private void setBitmapInternal(Bitmap bitmap, int rotationDegrees) {
		super.setImageBitmap(bitmap);
		Drawable drawable = getDrawable();
		if (drawable != null) {
			drawable.setDither(true);
		}
		Bitmap old = this.bitmapHolder.getBitmap();
		this.bitmapHolder.setBitmap(bitmap);
		this.bitmapHolder.setRotation(rotationDegrees);
		// The old bitmap goes to the recycler only after the holder points at the new one. It is
		// not passed on when the same bitmap is set again.
		if ((old != null) && (old != bitmap) && (this.recycler != null)) {
			this.recycler.onRecycle(old);
		}
	}
	
	public void setBitmap(Bitmap bitmap, boolean fromCamera) {
		applyBitmapHolder(new BitmapHolder(bitmap), fromCamera);
	}
	
	public void applyBitmapHolder(BitmapHolder holder, boolean fromCamera) {
		// Before layout, only the latest call survives, because each call overwrites
		// pendingLayoutTask.
		if (getWidth() <= 0) {
			// not laid out yet: apply once onLayout runs
			this.pendingLayoutTask = new DeferredBitmapSet(this, holder, fromCamera);
		} else {
			if (holder.getBitmap() == null) {
				this.baseMatrix.reset();
				setImageBitmap(null);
			} else {
				computeFitMatrix(holder, this.baseMatrix);
				setBitmapInternal(holder.getBitmap(), holder.getRotation());
			}
			// A camera bitmap drops the user's zoom and pan; otherwise suppMatrix carries over to
			// the new bitmap.
			if (fromCamera) {
				this.suppMatrix.reset();
			}
			setImageMatrix(getImageViewMatrix());
			// Runs last because computeMaxScale reads the bitmap just stored in bitmapHolder.
			this.maxScale = computeMaxScale();
		}
	}

	/**
	 * Maps the bitmap bounds through the full matrix and shifts suppMatrix on each requested axis.
	 * A side smaller than the view is centred; otherwise a gap at the leading or trailing edge is
	 * closed. For a view 1000 high and an image 600 high with its top at 100, deltaY is (1000 -
	 * 600) / 2 - 100 = 100.
	 */
	protected void centerImage(boolean horizontal, boolean vertical) {
		if (this.bitmapHolder.getBitmap() == null) {
			return;
		}
		Matrix matrix = getImageViewMatrix();

		RectF rect = new RectF(0.0F, 0.0F,
				this.bitmapHolder.getBitmap().getWidth(),
				this.bitmapHolder.getBitmap().getHeight());
		matrix.mapRect(rect);

		float height = rect.height();
		float width = rect.width();

		float deltaX = 0.0F;
		float deltaY = 0.0F;
		int viewHeight;
		if (vertical) {
			viewHeight = getHeight();
			if (height < viewHeight) {
				deltaY = (viewHeight - height) / 2.0F - rect.top;
			} else if (rect.top > 0.0F) {
				deltaY = -rect.top;
			} else if (rect.bottom < viewHeight) {
				deltaY = getHeight() - rect.bottom;
			}
		}
		if (horizontal) {
			int viewWidth = getWidth();
			if (width < viewWidth) {
				deltaX = (viewWidth - width) / 2.0F - rect.left;
			} else if (rect.left > 0.0F) {
				deltaX = -rect.left;
			} else if (rect.right < viewWidth) {
				deltaX = viewWidth - rect.right;
			}
		}
		translateBy(deltaX, deltaY);
		setImageMatrix(getImageViewMatrix());
	}
	
	private void initScaleType() {
		setScaleType(ScaleType.MATRIX);
	}

	protected float getMatrixValue(Matrix matrix, int whichValue) {
		matrix.getValues(this.matrixValues);
		return this.matrixValues[whichValue];
	}

	protected float getMatrixScale(Matrix matrix) {
		return getMatrixValue(matrix, Matrix.MSCALE_X);
	}

	public float getScale() {
		return getMatrixScale(this.suppMatrix);
	}
	
	/**
	 * Takes the smaller of the two view-to-bitmap ratios, each capped at MAX_SCALE, then centres
	 * the result. A 200x100 bitmap in a 1080x1920 view gets scale 3, dx (1080 - 600) / 2 = 240 and
	 * dy (1920 - 300) / 2 = 810.
	 */
	private void computeFitMatrix(BitmapHolder holder, Matrix retValue) {
		float viewWidth = getWidth();
		float viewHeight = getHeight();
		float bitmapWidth = holder.getDisplayWidth();
		float bitmapHeight = holder.getDisplayHeight();
		retValue.reset();
		float widthScale = Math.min(viewWidth / bitmapWidth, MAX_SCALE);
		float heightScale = Math.min(viewHeight / bitmapHeight, MAX_SCALE);
		float scale = Math.min(widthScale, heightScale);
		retValue.postConcat(holder.getRotationMatrix());
		retValue.postScale(scale, scale);
		float dx = (viewWidth - bitmapWidth * scale) / 2.0F;
		float dy = (viewHeight - bitmapHeight * scale) / 2.0F;
		retValue.postTranslate(dx, dy);
	}

	/**
	 * Returns the shared drawMatrix, which the next call overwrites.
	 */
	protected Matrix getImageViewMatrix() {
		this.drawMatrix.set(this.baseMatrix);
		this.drawMatrix.postConcat(this.suppMatrix);
		return this.drawMatrix;
	}
	
	/**
	 * Allows four times the bitmap-to-view ratio on the larger axis. A 2000x1000 bitmap in a
	 * 1000x1000 view gives max(2, 1) * 4 = 8.
	 */
	protected float computeMaxScale() {
		if (this.bitmapHolder.getBitmap() == null) {
			return 1f;
		}
		return Math.max(
				this.bitmapHolder.getDisplayWidth() / (float) this.viewWidth,
				this.bitmapHolder.getDisplayHeight() / (float) this.viewHeight)
				* 4f;
	}
	
	/**
	 * Caps the scale only from above and returns the ratio actually applied. Going from scale 2 to
	 * 3 returns 1.5, which callers use to rescale their tracked image size.
	 */
	public float zoomTo(float scale, float centerX, float centerY) {
		if (scale > this.maxScale) {
			scale = this.maxScale;
		}

		float deltaScale = scale / getScale();
		this.suppMatrix.postScale(deltaScale, deltaScale, centerX, centerY);
		setImageMatrix(getImageViewMatrix());
		centerImage(true, true);
		return deltaScale;
	}
	
	protected void translateBy(float dx, float dy) {
		this.suppMatrix.postTranslate(dx, dy);
		setImageMatrix(getImageViewMatrix());
	}
}
