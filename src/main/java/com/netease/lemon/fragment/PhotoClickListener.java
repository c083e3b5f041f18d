/*
 * Click listener for one album thumbnail that opens the gallery on the whole photo list at this
 * thumbnail's position.
 */
package com.netease.lemon.fragment;

import android.view.View;

import java.util.List;

class PhotoClickListener implements android.view.View.OnClickListener {
	final AlbumFragment owner;
	final List photos;
	final int position;

	PhotoClickListener(AlbumFragment owner, List list, int position) {
		this.owner = owner;
		photos = list;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		owner.viewer.openPhotoGallery(photos, position, 2, 1);
	}
}
