/*
 * Shows a user's album as up to two rows of four square thumbnails. onCreateView reads the user id
 * argument, sets isSelf when it matches the session user, sizes the tiles from the screen width
 * and calls loadPhotos, which hides both rows and requests the photos. PhotoListCallback then
 * hides the spinner and either shows the upload entry or passes the list to showPhotos. showPhotos
 * splits the list across the two rows through addPhotoRow. Each thumbnail opens the gallery at its
 * index, and on the viewer's own album a row that is not full gets an upload tile.
 */
package com.netease.lemon.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.album.GetPhotosRequestor;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.ActivityNavigator;
import com.netease.lemon.widget.PhotoImageView;

import java.util.List;

public class AlbumFragment extends Fragment{
	private View rootView = null;
	
	// object id related 
	private long userId = 0;
	/**
	 * True only when a session user exists and its id equals userId; addPhotoRow reads it to allow
	 * the upload tile, and PhotoListCallback reads it for empty results.
	 */
	boolean isSelf = false;

	
	private LinearLayout uploadLayout = null;
	
	private LinearLayout line1Layout = null;
	private LinearLayout line2Layout = null;
	/**
	 * Package-private so PhotoListCallback can hide it when a result or an error arrives.
	 */
	ProgressBar progressBar = null;
	
	/**
	 * Used by PhotoClickListener to open the gallery.
	 */
	ActivityNavigator  viewer = null;
	Activity activity = null;
	private LinearLayout.LayoutParams itemParams = null;
	private int itemSize = 0;
	/**
	 * Set by PhotoListCallback to the picker dialog it opens on success.
	 */
	AlertDialog dialog;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		rootView =  inflater.inflate(R.layout.album, container, false);
		uploadLayout = (LinearLayout) rootView.findViewById(R.id.upload_ll);
		line1Layout = (LinearLayout) rootView.findViewById(R.id.layout_line1);
		line2Layout = (LinearLayout) rootView.findViewById(R.id.layout_line2);
		progressBar = (ProgressBar) rootView.findViewById(R.id.progress_bar);
		// A missing argument reads as 0, and then isSelf holds only if the session user's id is
		// also 0.
		userId = getArguments().getLong("com.netease.lemon.USERID", 0);

		if(UserSession.getUser() != null && UserSession.getUser().getId() == userId){
			isSelf = true;
		}else{
			isSelf = false;
		}
		activity = getActivity();
		viewer = new ActivityNavigator(activity);
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		// Holds the two_dp dimension resolved to pixels, not a density factor; it is both the
		// per-side margin and the unit of the width subtraction.
		float density = getResources().getDimension(R.dimen.two_dp);
		// four thumbnails per row, each with a margin on both sides
		itemSize = (int) (metrics.widthPixels-5*2*density)/4;
		// Example: width 720 px and two_dp 4 px give (720 - 40) / 4 = 170 px per tile; with a 4 px
		// margin on each side a row takes 4 × 178 = 712 px.
		itemParams = new LinearLayout.LayoutParams(itemSize, itemSize);
		// The cast truncates, e.g. 3.5 px becomes a 3 px margin.
		int margin = (int) (density);
		itemParams.setMargins(margin, margin, margin, margin);
		loadPhotos();
		return rootView;
	}
	
	/**
	 * Both rows stay hidden until the callback fills them, so a reload does not show stale
	 * thumbnails; the result arrives through PhotoListCallback.
	 */
	public void loadPhotos(){
		line1Layout.setVisibility(View.GONE);
		line2Layout.setVisibility(View.GONE);
		GetPhotosRequestor.getPhotos(userId, new PhotoListCallback(this));
	}

	/**
	 * Rows by count: 0 to 3 photos go in row one with the upload tile; exactly 4 fill row one and
	 * row two gets only the upload tile; 5 to 7 put 4 in row one and the rest plus the upload tile
	 * in row two; 8 or more show the first 8 with no upload tile.
	 */
	void showPhotos(List<Photo> photos){
		// A null list, or isAdded() being false, leaves both rows hidden.
		if(!isAdded() || photos == null){
			return;
		}
		if(photos.size() < 8){
			if(photos.size() <= 4){
				this.addPhotoRow(line1Layout, photos, photos, photos.size() < 4, 0);
				if(photos.size() == 4){
					this.addPhotoRow(line2Layout, null, photos, true, 0);
				}
			}else{
				this.addPhotoRow(line1Layout, photos.subList(0, 4), photos, false, 0);
				this.addPhotoRow(line2Layout, photos.subList(4, photos.size()), photos, true, 1);
			}
		}else{
			this.addPhotoRow(line1Layout, photos.subList(0, 4), photos, false, 0);
			this.addPhotoRow(line2Layout, photos.subList(4, 8), photos, false, 1);
		}
	}
	
	/**
	 * Rebuilds one row from scratch; line is the row index, so each listener gets the photo's
	 * position in allPhotos, e.g. the second photo of row two maps to 1*4 + 1 = 5.
	 */
	private void addPhotoRow(LinearLayout layout, List<Photo> photos, List<Photo> allPhotos, boolean addUpload, int line)
	{
		// getResources below needs the fragment to be attached, and the callback may arrive after
		// it is detached.
		if(!isAdded()){
			return ;
		}
		// Drops thumbnails from an earlier load so a reload does not stack new tiles after old
		// ones.
		layout.removeAllViews();
		layout.setVisibility(View.VISIBLE);
		if (photos != null) {
			for (int i = 0; i < photos.size(); i++) {
				Photo photo = photos.get(i);
				PhotoImageView imageView = new PhotoImageView(activity);
				imageView.setImageBitmap(null);
				imageView.setLayoutParams(itemParams);
				layout.addView(imageView);
				imageView.setOnClickListener(new PhotoClickListener(this, allPhotos, line*4 + i));
				// Asks for a thumbnail sized to the tile by putting itemSize in the query, e.g.
				// itemSize 170 gives ?imageView&thumbnail=170y170.
				ImageRequestor.load(photo.getUrl() +"?imageView&thumbnail="+itemSize+"y"+itemSize, imageView);
		}
		}
		// The upload tile needs both the caller's request (a row with room) and the viewer's own
		// album.
		if(addUpload && isSelf){
			PhotoImageView imageView = new PhotoImageView(activity);
			imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_upload_photo));
			imageView.setLayoutParams(itemParams);
			imageView.setClickable(true);
			imageView.setOnClickListener(new PopupClickListener(this));

			layout.addView(imageView);
		}	
	}
	
	/**
	 * Called by PhotoListCallback when the result is null, or empty on another user's album.
	 */
	final void showUploadEntry() {
		uploadLayout.setVisibility(View.VISIBLE);
	}
}
