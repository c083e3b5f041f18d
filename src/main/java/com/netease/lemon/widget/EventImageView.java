/*
 * Image view that starts with the default event background and returns to it after resetImage.
 * imageResId is only stored and returned by its accessors; nothing here draws with it.
 */
package com.netease.lemon.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lemon.R;

public class EventImageView extends BaseImageView {
	private int imageResId;

	public EventImageView(Context context) {
		super(context);
		setDefaultImage();
	}

	public EventImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDefaultImage();
	}

	public EventImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setDefaultImage();
	}

	public int getImageResId() {
		return imageResId;
	}

	public void setImageResId(int imageResId) {
		this.imageResId = imageResId;
	}

	@Override
	public void resetImage() {
		super.resetImage();
		// Set after super.resetImage so the default replaces whatever the base reset leaves.
		setImageResource(R.drawable.bg_default_event);
	}
	
	public void setDefaultImage() {
		setImageResource(R.drawable.bg_default_event);
	}
}
