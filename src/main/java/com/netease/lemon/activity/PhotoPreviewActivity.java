/*
 * Previews one captured photo, given as a path in gallery_photo, in a single-page pager with
 * upload and recapture actions. The save listener gets this activity and the larger screen side.
 * The close listener is attached to the recapture label. However the two flags get set, finish
 * always returns them as upload_finish and recapture. The back button is restyled with a close
 * icon.
 */
package com.netease.lemon.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.storage.callback.PhotoUploadCallback;
import com.netease.lemon.widget.gallery.gallerywidget.GalleryViewPager;
import com.netease.lemon.widget.gallery.gallerywidget.ImagePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity {
	private GalleryViewPager viewPager;
	String photoPath;

	private TextView titleView = null;
	private LinearLayout backBlock = null;
	private ImageButton backButton;
    PhotoUploadCallback loader;
	private Button uploadButton;
	/**
	 * Both flags are reset in onCreate and reported in finish.
	 */
	boolean uploadFinished = false;
	boolean recapture = false;
	private TextView recaptureView;
    
    @Override
    public void finish() {
    	Intent data = new Intent();
    	data.putExtra("upload_finish", uploadFinished);
		data.putExtra("recapture", recapture);
        // Always RESULT_OK; the caller reads the outcome from the two extras.
        setResult(RESULT_OK, data);
    	super.finish();    	
    }
    
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uploadFinished = false;
		recapture = false;
		setContentView(R.layout.photo_preview);
		LinearLayout actionBar = (LinearLayout) findViewById(R.id.action_bar);
		actionBar.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
		initActionBar();
		titleView = (TextView) findViewById(R.id.action_bar_title);
		titleView.setTextColor(getResources().getColor(R.color.white));
        // setBackground is an API 16 method, hence the NewApi suppression on onCreate.
        titleView.setBackground(getResources().getDrawable(R.drawable.action_bar_btn_bg_selector_gallery));
		backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
		backBlock.setBackground(getResources().getDrawable(R.drawable.action_bar_btn_bg_selector_gallery));
		backButton = (ImageButton) findViewById(R.id.action_bar_back);
		backButton.setBackgroundResource(R.drawable.ic_close);
		photoPath = getIntent().getStringExtra("gallery_photo");
		initRecapture();
		initUploadButton();
		showPreview(photoPath);
		// The upload callback wraps a finish listener tied to this screen.
		loader = new PhotoUploadCallback(new PhotoPreviewFinishListener(this));
	}

	private void initRecapture() {
		recaptureView = (TextView) findViewById(R.id.recapture_tv);
		recaptureView.setOnClickListener(new PhotoPreviewCloseListener(this));
	}

	private void initUploadButton() {
		int screen_width = getResources().getDisplayMetrics().widthPixels;
		int screen_height = getResources().getDisplayMetrics().heightPixels;
    	// Longest screen side, e.g. 1080x1920 gives 1920, passed to the save listener.
    	int maxSide = screen_width >= screen_height ? screen_width: screen_height;
		uploadButton = (Button) findViewById(R.id.upload_btn);
		uploadButton.setOnClickListener(new PhotoPreviewSaveListener(this, maxSide));
	}
	
	private void showPreview(String currentItem) {
        List<String> photoUrls = new ArrayList<String>();
		// A one-item list, so the pager shows only this photo.
		photoUrls.add(currentItem);
        ImagePagerAdapter adapter = new ImagePagerAdapter(this, photoUrls);
        viewPager = (GalleryViewPager) findViewById(R.id.viewer);
        viewPager.setOffscreenPageLimit(3);
        viewPager.setAdapter(adapter);
	}
}
