/*
 * Reacts when the pager settles on a page. It looks up that page's photo view in the
 * PhotoPagerAdapter and hands the position and view to the activity to show. Only page selection
 * is handled.
 */
package com.netease.lemon.activity;

import com.netease.lemon.widget.gallery.gallerywidget.OnPageChangeListener;
import com.netease.lemon.widget.gallery.gallerywidget.PhotoPagerAdapter;
import com.netease.lemon.widget.gallery.photo.GalleryPhoto;

class PhotoGalleryPhotoListener implements OnPageChangeListener {

	final PhotoGalleryActivity activity;
	final PhotoPagerAdapter gallery;

	PhotoGalleryPhotoListener(PhotoGalleryActivity activity, PhotoPagerAdapter gallery) {
		this.activity = activity;
		this.gallery = gallery;
	}

	@Override
	public void onPageSelected(int position) {
		// The view is taken from the adapter passed in at construction, not from the activity.
		GalleryPhoto photoView = gallery.getPhotoView(position);
		activity.showPhoto(position, photoView);
	}

}
