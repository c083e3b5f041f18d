/*
 * Runnable that holds a bitmap holder and the camera flag until onLayout runs it, then applies
 * them to the view.
 */
package com.netease.lemon.widget.zoom;

class DeferredBitmapSet implements Runnable {
	final MatrixImageView view;
	final BitmapHolder holder;
	final boolean fromCamera;

	DeferredBitmapSet(MatrixImageView view, BitmapHolder holder,
			boolean fromCamera) {
		this.view = view;
		this.holder = holder;
		this.fromCamera = fromCamera;
	}

	@Override
	public void run() {
		this.view.applyBitmapHolder(this.holder, this.fromCamera);
	}
}
