package com.netease.lemon.activity;

/**
 * Hides the bars on page movement unless the activity's active flag is set.
 */
class PhotoGalleryPageChangeListener implements android.support.v4.view.bn {

	final PhotoGalleryActivity activity;

	PhotoGalleryPageChangeListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void a(int position, float offset, int offsetPixels) {
		// The flag spares a single call and is then cleared, so later calls hide the bars.
		if (!activity.active) {
			activity.toggleActionBar(false);
			activity.toggleUploadBar(false);
		}
		activity.active = false;
	}

	@Override
	public void a(int position) {
	}

	@Override
	public void b(int state) {
	}

}
