/*
 * Hides the gallery's action bar and upload bar when the pager scrolls.
 */
package com.netease.lemon.activity;

class PhotoGalleryPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {

	final PhotoGalleryActivity activity;

	PhotoGalleryPageChangeListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		// active acts as a one-shot skip. When it is set, the next scroll callback leaves the bars
		// alone. Every callback clears it, so the scrolls after that hide the bars.
		if (!activity.active) {
			activity.toggleActionBar(false);
			activity.toggleUploadBar(false);
		}
		activity.active = false;
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
