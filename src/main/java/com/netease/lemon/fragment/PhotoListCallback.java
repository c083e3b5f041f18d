/*
 * Receives the album fetch started by AlbumFragment.loadPhotos and hides the spinner on either
 * outcome; on success it chooses between the upload entry and the photo rows.
 */
package com.netease.lemon.fragment;

import android.view.View;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.util.PictureSelector;

import java.util.List;

class PhotoListCallback extends BaseCallback<List<Photo>> {
	final AlbumFragment owner;

	PhotoListCallback(AlbumFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onSuccess(List<Photo> data) {
		owner.progressBar.setVisibility(View.GONE);
		// An empty album of the viewer's own goes to showPhotos, which then shows only the upload
		// tile.
		if (data == null || (data.size() == 0 && !owner.isSelf)) {
			owner.showUploadEntry();
		} else {
			// 8 matches the two rows of four that showPhotos fills, e.g. 5 photos give 3.
			owner.dialog = PictureSelector.showPickerDialog(owner.activity,
					8 - data.size(), 1);
			owner.showPhotos(data);
		}
	}

	@Override
	public void onError(Exception e) {
		super.onError(e);
		owner.progressBar.setVisibility(View.GONE);
	}
}
