/*
 * Photo picker grid: a loader supplies a cursor of local photos to LocalPhotoAdapter, which is
 * given the selectedPhotos set and the maxAllowed limit from the intent. Results with request code
 * 1 carry a new album id. Results with request code 2 carry either an upload-finished flag or a
 * JSON list of selected ids. Both kinds restart the loader and refresh the upload button, whose
 * label shows the selection count against the limit.
 */
package com.netease.lemon.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.netease.lemon.R;
import com.netease.lemon.adapter.LocalPhotoAdapter;
import com.netease.lemon.storage.callback.PhotoUploadCallback;

import java.util.HashSet;
import java.util.Set;

/**
 * Display photos in local storage of the mobile, in grid style
 */
public class LocalPhotoActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>{

    PhotoUploadCallback photoLoader;

	private GridView photoGrid;

	private TextView previewText;

	private Button uploadButton;

	private LocalPhotoAdapter photoGridAdapter;

    int screenWidth;
    int screenHeight;

	Set<Long> selectedPhotos = new HashSet<Long>();
	String albumId = null;
	
	private ImageButton albumSelectButton;
	
	private int maxAllowed;

	/**
	 * Every exit through finish returns RESULT_OK with upload_finish set to true.
	 */
	@Override
	public void finish() {
		Intent intent = new Intent();
		intent.putExtra("upload_finish", true);
		setResult(RESULT_OK, intent);
		super.finish();
	}
	
	@Override
	protected void initActionBar() {
		super.initActionBar();
		albumSelectButton = (ImageButton)findViewById(R.id.action_bar_select_album);
		albumSelectButton.setVisibility(View.VISIBLE);
		albumSelectButton.setOnClickListener(new PhotoShowClickListener(this));
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results other than RESULT_OK are ignored, leaving the album and selection unchanged.
		if(resultCode == RESULT_OK) {
			if(requestCode == 1) {
				albumId = data.getStringExtra("album_id");
				Log.d("dd", "albumId:" + albumId);
				reloadPhotos();					
			} else if(requestCode == 2){
				// When the child screen reports a finished upload, this screen closes too, and its
				// own finish passes the same flag back to its caller.
				boolean uploadFinish= data.getBooleanExtra("upload_finish",false);
				if(Boolean.valueOf(uploadFinish)){
					this.finish();
					return;
					
				}
				// For example, "[12,15]" yields ids 12 and 15. The set is cleared and refilled in
				// place rather than replaced, so the Set object given to the adapter in onCreate
				// stays the same.
				Gson gson = new Gson();
				String strPhotos = data.getStringExtra("selected_photos");
				Long[] selectedPhotoArr = gson.fromJson(strPhotos, Long[].class);
				selectedPhotos.clear();
				for(Long photoId : selectedPhotoArr) {
					selectedPhotos.add(photoId);
				}
				reloadPhotos();
			}
			
		}
	}
	
	private void setupPreview() {
		previewText = (TextView)findViewById(R.id.preview_tv);
	    previewText.setOnClickListener(new PhotoPickClickListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_photos);

        LinearLayout actionBar = (LinearLayout)findViewById(R.id.action_bar);
        actionBar.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
        TextView titleText = (TextView) findViewById(R.id.action_bar_title);
        titleText.setTextColor(getResources().getColor(R.color.white));
        titleText.setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);
        LinearLayout actionBarLeft = (LinearLayout)findViewById(R.id.action_bar_back_block);
        actionBarLeft.setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);

        RelativeLayout bottom = (RelativeLayout)findViewById(R.id.bottom_layer);
        if (bottom != null)
        {
            bottom.setOnClickListener(new NoopClickListener(LocalPhotoActivity.this));
        }
		setupPreview();

		uploadButton = (Button)findViewById(R.id.upload_btn);

		// Defaults to 0 when the caller sets no limit.
		maxAllowed = getIntent().getIntExtra("max_allow", 0);


        photoGrid = (GridView)findViewById(R.id.photo_grid);
        // albumId has not been assigned yet at this point, so null is passed.
        photoGridAdapter = new LocalPhotoAdapter(this, null, selectedPhotos, albumId, maxAllowed);

        screenWidth = this.getResources().getDisplayMetrics().widthPixels;
        screenHeight = this.getResources().getDisplayMetrics().heightPixels;

		photoGrid.setAdapter(photoGridAdapter);
		getSupportLoaderManager().initLoader(0, null, this);
        photoLoader = new PhotoUploadCallback(new LocalPhotoFinishListener(this));
		initActionBar();
	}

	
	/**
	 * Restarting loader 0 discards the previous query, so the new albumId or selection takes
	 * effect; the button is updated in the same step.
	 */
	private void reloadPhotos() {
		getSupportLoaderManager().restartLoader(0, null, this);
		updateUploadButton();
	}
		
	/**
	 * With 2 of 9 chosen the label reads "完成 2/9" and the button is enabled; with none it reads
	 * "完成" and is disabled. The click listener is attached only when something is selected.
	 */
	public void updateUploadButton() {
		if(selectedPhotos.size() > 0) {
			uploadButton.setText("完成 " + selectedPhotos.size() + "/" + maxAllowed);
			uploadButton.setEnabled(true);
			uploadButton.setOnClickListener(new PhotoUploadClickListener(this));				
		}else {
			uploadButton.setText("完成");
			uploadButton.setEnabled(false);
		}
	}
	
	public String getAlbumId() {
		return albumId;
	}
	

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new LocalPhotoCursorAdapter(this);
	}


	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor result) {
		photoGridAdapter.swapCursor(result);
	}


	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		photoGridAdapter.swapCursor(null);
	}
}
