/*
 * Shows one local photo cell with its thumbnail, a loading indicator and a selected or unselected
 * mark. The owner sets the photo with setPhoto and then calls updateView. updateView checks the
 * photo's id against a selection set shared by reference with the caller, and starts a thumbnail
 * load sized to the column width.
 */
package com.netease.lemon.adapter;

import android.content.ContentResolver;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.LocalPhoto;
import com.netease.lemon.storage.image.ThumbnailRequestor;
import com.netease.lemon.util.ActivityNavigator;

import java.util.Set;

public class PhotoViewHolder {

	private static ContentResolver resolver = LemonApplication.getBaseApp().getContentResolver();

	private View itemView;

	private ProgressBar progressBar;

	private ImageView thumbView;

	private int thumbSize;

	private LocalPhoto photo;

	public LocalPhoto getPhoto() {
		return photo;
	}

	public void setPhoto(LocalPhoto photo) {
		this.photo = photo;
	}

	private Set<Long> selectedIds;

	private ActivityNavigator imageLoader;

	private ImageView selectedView;

	/**
	 * The set is kept by reference, so changes the caller makes show on the next updateView.
	 */
	public PhotoViewHolder(View itemView, float columnWidth, Set<Long> selectedIds) {
		this.itemView = itemView;
		imageLoader = new ActivityNavigator(this.itemView.getContext());
		thumbView = (ImageView) this.itemView.findViewById(R.id.photo_thumb);
		progressBar = (ProgressBar) this.itemView.findViewById(R.id.progress_bar);
		selectedView = (ImageView) this.itemView.findViewById(R.id.selected);
		// Truncated toward zero, so a column width of 120.7 gives 120.
		this.thumbSize = (int) columnWidth;
		this.selectedIds = selectedIds;
	}

	public void updateView() {
		// Without a photo only the progress bar is hidden; the thumbnail and mark keep what they
		// showed before.
		if (photo == null) {
			progressBar.setVisibility(View.GONE);
		} else {
			progressBar.setVisibility(View.VISIBLE);
			thumbView.setVisibility(View.VISIBLE);
			selectedView.setVisibility(View.VISIBLE);
			if (selectedIds != null && selectedIds.contains(photo.getId()))
				selectedView.setImageResource(R.drawable.photo_selected);
			else
				selectedView.setImageResource(R.drawable.photo_unselected);
			// The progress bar is passed to the thumbnail loader along with the target view.
			ThumbnailRequestor.load(photo.getPath(), thumbSize, thumbView, progressBar);
		}
	}
}
