/*
 * Previews the single photo from the gallery_photo extra and lets the user either upload it as
 * their portrait or ask to take it again. Both choices end in finish, which returns the
 * upload_finish and recapture flags to the caller; leaving any other way returns both as false.
 */
package com.netease.lemon.ui.personhome;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.network.request.AbstractRequest;
import com.netease.lemon.network.request.PortraitUploadRequest;
import com.netease.lemon.network.task.RequestTask;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.personhome.gallery.gallerywidget.GalleryPagerAdapter;
import com.netease.lemon.ui.personhome.gallery.gallerywidget.GalleryViewPager;

import java.util.ArrayList;
import java.util.List;

public class PhotoPreviewActivity extends BaseActivity {

	// view pager which shows big photos
	private GalleryViewPager viewPager;
	// upload button to choose photo and upload
	private Button uploadButton;
	// request task
	RequestTask requestTask;
	// photo url
	String photoUrl;

	private TextView titleView = null;
	private LinearLayout backBlock = null;
	private ImageButton backButton = null;
	private TextView recaptureView;

	/**
	 * Result flags for the caller, reset in onCreate and set only by the upload and recapture
	 * buttons.
	 */
	boolean uploadFinish = false;
	boolean recapture = false;

	@Override
	public void finish() {
		Intent data = new Intent();
		data.putExtra("upload_finish", uploadFinish);
		data.putExtra("recapture", recapture);
		setResult(RESULT_OK, data);
		// After an upload has just been started the task is left running, so the request sent from
		// the upload button is not cut off when the screen closes.
		if (!uploadFinish) {
			requestTask.cancel();
		}
		super.finish();
	}

	/**
	 * NewApi is suppressed for the setBackground calls below, which lint flags for older API
	 * levels.
	 */
	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		uploadFinish = false;
		recapture = false;
		setContentView(R.layout.photo_preview);

		LinearLayout actionBar = (LinearLayout) findViewById(R.id.action_bar);
		actionBar.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
		setupActionBar();
		titleView = (TextView) findViewById(R.id.action_bar_title);
		titleView.setTextColor(getResources().getColor(R.color.white));
		titleView.setBackground(getResources().getDrawable(R.drawable.action_bar_btn_bg_selector_gallery));

		backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
		backBlock.setBackground(getResources().getDrawable(R.drawable.action_bar_btn_bg_selector_gallery));

		backButton = (ImageButton) findViewById(R.id.action_bar_back);
		// The back button is restyled as a close icon for this screen.
		backButton.setBackgroundResource(R.drawable.ic_close);


		photoUrl = getIntent().getStringExtra("gallery_photo");

		// The click handlers set up here read photoUrl and requestTask only when tapped, after
		// onCreate has assigned both.
		setupRecapture();
		setupUploadButton();
		setupPager(photoUrl);

		requestTask = new RequestTask(new RequestTask.Callback() {
			@Override
			public void onTaskStart() {
			}

			@Override
			public void onTaskFail(int errorCode, String description) {
			}

			@Override
			public void onTaskSuccess() {
			}

			@Override
			public void onTaskFinish(AbstractRequest request) {
			}

			@Override
			public boolean onTaskExpoundRequest(AbstractRequest request) {
				return false;
			}
		}, this);
	}

	/**
	 * Retake only raises the recapture flag and closes; the caller decides what happens next.
	 */
	private void setupRecapture() {
		recaptureView = (TextView) findViewById(R.id.recapture_tv);
		recaptureView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PhotoPreviewActivity.this.recapture = true;
				PhotoPreviewActivity.this.finish();
			}
		});
	}

	/**
	 * The portrait size is the longer screen side, e.g. 1080x1920 gives 1920; it is passed to the
	 * request in three argument slots alongside two zeros.
	 */
	private void setupUploadButton() {
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		int portraitSize;
		if(screenWidth < screenHeight) {
			portraitSize = screenHeight;
		} else {
			portraitSize = screenWidth;
		}

		uploadButton = (Button) findViewById(R.id.upload_btn);
		uploadButton.setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// create portrait
				PortraitUploadRequest portraitUploadRequest =
						new PortraitUploadRequest(photoUrl, portraitSize, portraitSize, 0, 0, portraitSize);
				requestTask.execute(portraitUploadRequest);
				// Set before finish so finish skips cancelling the task and the caller sees the
				// upload.
				uploadFinish = true;
				finish();
			}
		});
	}

	/**
	 * Wraps the one URL in a single-page list so the shared gallery adapter and pager can show it.
	 */
	private void setupPager(String photoUrl) {
		List<String> photoStrs = new ArrayList<String>();
		photoStrs.add(photoUrl);
		GalleryPagerAdapter pagerAdapter = new GalleryPagerAdapter(this, photoStrs);
		viewPager = (GalleryViewPager) findViewById(R.id.viewer);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
	}
}
