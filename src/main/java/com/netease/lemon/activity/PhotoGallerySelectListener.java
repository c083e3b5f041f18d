/*
 * Toggles selection of the photo on screen. Its id is added to or removed from the gallery's
 * selected set, the select icon switches to match, and the select button is refreshed.
 */
package com.netease.lemon.activity;

import android.view.View;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.Photo;

class PhotoGallerySelectListener implements View.OnClickListener {

	final PhotoGalleryActivity activity;

	PhotoGallerySelectListener(PhotoGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		long photoId = ((Photo) activity.photos.get(activity.currentPosition)).getId();
		// Membership decides the direction, so two clicks on the same photo leave it unselected.
		// Ids are stored, not positions.
		if (activity.selectedIds.contains(photoId)) {
			activity.selectedIds.remove(photoId);
			activity.selectIcon.setImageResource(R.drawable.photo_unselected);
		} else {
			activity.selectedIds.add(photoId);
			activity.selectIcon.setImageResource(R.drawable.photo_selected);
		}
		activity.updateSelectButton();
	}

}
