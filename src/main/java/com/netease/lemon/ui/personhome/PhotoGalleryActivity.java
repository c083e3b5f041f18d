/*
 * Shows photos passed in as an intent string in a swipeable full-screen pager and returns the
 * user's choices to the caller. onCreate wires the action bar, delete button and selection icon,
 * then loadPhotos reads the photos and start page, and setupPager builds the URL list and adapter.
 * Each time the adapter reports a shown page, or the pager selects one, updatePage redraws the
 * bars for that photo: the owner gets a counter plus a delete or select control, other viewers get
 * dot indicators and tap-to-close. Gallery type 1 is a picking mode whose selected ids, with the
 * upload_finish flag, go back through finish.
 */
package com.netease.lemon.ui.personhome;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.network.parser.impl.list.PhotoListParser;
import com.netease.lemon.network.request.AbstractRequest;
import com.netease.lemon.network.request.DeletePhotoRequest;
import com.netease.lemon.network.task.RequestTask;
import com.netease.lemon.storage.local.user.UserStorage;
import com.netease.lemon.ui.common.BaseActivity;
import com.netease.lemon.ui.personhome.gallery.gallerywidget.GalleryAdapter;
import com.netease.lemon.ui.personhome.gallery.gallerywidget.GalleryAdapterWithCallback;
import com.netease.lemon.ui.personhome.gallery.gallerywidget.GalleryPagerAdapter;
import com.netease.lemon.ui.personhome.gallery.gallerywidget.GalleryViewPager;
import com.netease.lemon.ui.personhome.gallery.view.PhotoView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoGalleryActivity extends BaseActivity {

	// type of gallery
	public int galleryType;
	// view pager which shows big photos
	private GalleryViewPager viewPager;
	// title bar used to show buttons
	private LinearLayout actionBar;
	// layout for upload photos(done button used for choose photos)
	private View uploadLayout;
	// button used for done
	private Button uploadButton;
	// request task
	RequestTask requestTask;

	private PhotoListParser photoParser = new PhotoListParser();

	// photo count
	private int photoCount = 0;
	// screen parameters
	int screenWidth;
	int screenHeight;
	/**
	 * Index of the page last passed to updatePage; loadPhotos seeds it with the start page and the
	 * delete dialog reads it.
	 */
	int currentPos = 0;

	// page indicator
	private TextView pageIndicator = null;
	private LinearLayout backBlock = null;
	/**
	 * Holds the dot indicators, which updatePage rebuilds from scratch on each call.
	 */
	private LinearLayout pointsLayout = null;

	// all photos
	List<Photo> photos = null;

	// delete button for user's owner photos
	private ImageButton deleteButton = null;
	ImageView selectedIcon = null;
	// selected photos for upload
	Set<Long> selectedIds = new HashSet<Long>();
	// returned to the caller as upload_finish
	boolean uploadFinish = false;
	// is top bar hidden
	private boolean topBarHidden = false;
	// is bottom bar hidden
	private boolean bottomBarHidden = false;

	boolean firstLayout = true;

	// page views reported by the adapter, keyed by page index
	private final SparseArray<View> pageViews = new SparseArray<View>();

	/**
	 * Tap-to-close and the done button both end here, so the result Intent always carries
	 * upload_finish and RESULT_OK; selected_photos is added only in picking mode.
	 */
	@Override
	public void finish() {
		Intent data = new Intent();
		// add selected photos ids to json string to upload
		if(galleryType == 1) {
			data.putExtra("selected_photos", new com.b.a.j().a(selectedIds));
		}
		data.putExtra("upload_finish", uploadFinish);
		setResult(RESULT_OK, data);
		// Cancels whatever the shared request task is running before the activity goes away.
		requestTask.cancel();
		super.finish();
	}

	/**
	 * Redraws the bars for the page at position and reattaches tap listeners to its view.
	 * Out-of-range positions are ignored, and when view is null or not a PhotoView only the bars
	 * change.
	 */
	private void updatePage(int position, View view) {
		if (position < 0 || position >= photos.size()) return;
		currentPos = position;
		// Owner controls are decided per photo by comparing its user id with the logged-in user's
		// id, so one gallery can switch modes while swiping.
		boolean isSelf = photos.get(position).getUserId() == UserStorage.getCurrentUser()
				.getId();
		if (isSelf) {
			actionBar.setVisibility(View.VISIBLE);
			// The counter is 1-based: position 0 of 5 photos reads 1/5.
			pageIndicator.setText((position + 1) + "/" + photoCount);
			// Dots belong only to other users' pages, so they are cleared here.
			pointsLayout.removeAllViews();
			if (galleryType == 1) {
				selectedIcon = (ImageView) findViewById(R.id.action_bar_gallery_seletced);
				deleteButton.setVisibility(View.GONE);
				selectedIcon.setVisibility(View.VISIBLE);
				if (selectedIds.contains(photos.get(position).getId())) {
					selectedIcon.setImageResource(R.drawable.photo_selected);
				} else {
					selectedIcon.setImageResource(R.drawable.photo_unselected);
				}
				// Keeps the done button's count in step with selectedIds as the user swipes.
				updateDoneButton();
			} else {
				deleteButton.setVisibility(View.VISIBLE);
				selectedIcon.setVisibility(View.GONE);
			}
			if (view != null && view instanceof PhotoView) {
				PhotoView photoView = (PhotoView) view;
				photoView.getImageView().setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// On the owner's pages a tap on the photo or its loading spinner slides
						// the top bar instead of closing the gallery.
						toggleTopBar(true);
					}
				});
				photoView.getmProgressBar().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						toggleTopBar(true);
					}
				});
			}
		} else {
			selectedIcon.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			pageIndicator.setText("");
			actionBar.setVisibility(View.GONE);
			pointsLayout.removeAllViews();
			// One dot per photo, with the current one highlighted; the photoCount > 1 test means a
			// single photo gets no dots at all.
			for (int i = 0; i < photoCount && photoCount > 1; i++) {
				ImageView imageView = new ImageView(getBaseContext());
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				lp.setMargins(6, 6, 6, 6);
				imageView.setLayoutParams(lp);
				if (i == position) {
					imageView.setImageResource(R.drawable.gallery_point_selected);
				} else {
					imageView.setImageResource(R.drawable.gallery_point_unselected);
				}
				pointsLayout.addView(imageView);
			}
			if (view != null && view instanceof PhotoView) {
				PhotoView photoView = (PhotoView) view;
				photoView.getImageView().setOnClickListener(new View.OnClickListener() {
					@Override public void onClick(View v) {
						// Closing goes through the overridden finish, so the result Intent is
						// still set.
						PhotoGalleryActivity.this.finish();
					}
				});
				photoView.getmProgressBar().setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						PhotoGalleryActivity.this.finish();
					}
				});
			}
		}
	}
	
	/**
	 * Slides the action bar 150 px up out of view or back down over 600 ms, and setFillAfter keeps
	 * it at the end position. A visible bar is always hidden, but a hidden bar is brought back
	 * only when animate is true, so toggleTopBar(false) can hide and never show. Successive calls
	 * alternate: 0 to -150, then -150 to 0.
	 */
	final void toggleTopBar(boolean animate) {
		float fromY = -150;
		float toY = 0;
		if (!topBarHidden) {
			fromY = 0;
			toY = -150;
		} else {
			if (!animate) {
				return;
			}
		}
		TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
		animation.setDuration(600);
		animation.setFillAfter(true);
		actionBar.startAnimation(animation);
		topBarHidden = !topBarHidden;
	}
	
	/**
	 * Same slide for the bottom upload panel, 150 px downward. It returns at once when the panel
	 * is gone or was never assigned, which is the case outside picking mode.
	 */
	final void toggleBottomBar(boolean animate) {
		if (uploadLayout == null || uploadLayout.getVisibility() == View.GONE) {
			return;
		}
		float fromY = 150;
		float toY = 0;
		if (!bottomBarHidden) {
			fromY = 0;
			toY = 150;
		} else {
			if (!animate) {
				return;
			}
		}
		TranslateAnimation animation = new TranslateAnimation(0, 0, fromY, toY);
		animation.setDuration(600);
		animation.setFillAfter(true);
		uploadLayout.startAnimation(animation);
		bottomBarHidden = !bottomBarHidden;
	}

	/**
	 * With at least one id selected the button shows count over total, e.g. 3 of 10 gives 完成 3/10,
	 * is enabled, and finishes the activity on tap; with none it is disabled. A new listener
	 * replaces the old one on each call.
	 */
	final void updateDoneButton() {
		if (selectedIds.size() > 0) {
			uploadButton.setText("完成 " + selectedIds.size() + "/" + photos.size());
			uploadButton.setEnabled(true);
			uploadButton.setOnClickListener(new View.OnClickListener() {
				@Override public void onClick(View v) {
					PhotoGalleryActivity.this.finish();
				}
			});
		} else {
			uploadButton.setText("完成");
			uploadButton.setEnabled(false);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_gallery);

		actionBar = (LinearLayout) findViewById(R.id.action_bar);
		actionBar
				.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
		// An empty click listener makes the bar clickable, so taps on it are consumed by the bar
		// rather than reaching the pager beneath.
		actionBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		setupActionBar();
		pageIndicator = (TextView) findViewById(R.id.action_bar_title);
		pageIndicator.setTextColor(getResources().getColor(R.color.white));
		pageIndicator.setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);

		backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
		backBlock.setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);

		deleteButton = (ImageButton) findViewById(R.id.action_bar_gallery_del);
		// Deleting asks for confirmation first; on confirm the photo at currentPos is sent to the
		// server and uploadFinish is set so the caller learns the photo set changed.
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder deleteDialogBuilder = new AlertDialog.Builder(
						PhotoGalleryActivity.this);
				deleteDialogBuilder.setCancelable(true).setMessage(R.string.delete_photo)
						.setPositiveButton("删除", new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								requestTask.execute(new DeletePhotoRequest(String.valueOf(photos
										.get(currentPos).getId())));
								uploadFinish = true;
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

					}
				}).create().show();
			}
		});
		pointsLayout = (LinearLayout) findViewById(R.id.points);

		// A missing gallery_type defaults to 2; type 1 is picking mode, and other values view the
		// photos as type 2 does but get the plain adapter in setupPager.
		galleryType = getIntent().getIntExtra("gallery_type", 2);
		selectedIcon = (ImageView) findViewById(R.id.action_bar_gallery_seletced);
		selectedIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.d("PhotoGalleryActivity",
						"currentpos:" + viewPager.getCurrentItem());

				// The pager's current item, not currentPos, decides which photo to toggle; a null
				// entry is ignored.
				Photo photo = photos.get(viewPager.getCurrentItem());
				if (photo != null) {
					if (selectedIds.contains(photo.getId())) {
						selectedIds.remove(photo.getId());
						selectedIcon.setImageResource(R.drawable.photo_unselected);
					} else {
						selectedIds.add(photo.getId());
						selectedIcon.setImageResource(R.drawable.photo_selected);
					}
					updateDoneButton();
				}
			}
		});
		if (galleryType == 1) {
			// The upload panel and done button are set up only in picking mode; uploadButton stays
			// null otherwise, and updateDoneButton is only reached when galleryType is 1.
			uploadLayout = findViewById(R.id.upload_rl);
			uploadLayout.setVisibility(View.VISIBLE);
			uploadLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			uploadButton = (Button) findViewById(R.id.upload_btn);
		}
		// loadPhotos must run before setupPager, since it fills both photos and currentPos, the
		// page to open on.
		loadPhotos();
		setupPager(currentPos);
		// The callbacks are empty, so delete requests run without any on-screen result, and
		// onTaskExpoundRequest always answers false.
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
	 * Reads the start page and the photo list from the intent. If parsing throws, the error is
	 * logged and photos stays null, which setupPager treats as no data.
	 */
	private void loadPhotos() {
		currentPos = getIntent().getIntExtra("gallery_cur_pos", 0);
		Log.d("PhotoGalleryActivity", "curPos:" + currentPos);
		String photoStr = getIntent().getStringExtra("gallery_photos");
		try {
			photos = photoParser.parseList(new b.b.a_2(photoStr));
		} catch (b.b.b_2 e) {
			Log.e("PhotoGalleryActivity", "fail to parse photos", e);
		}
	}

	/**
	 * Builds one display URL per photo, picks an adapter by gallery type, and attaches the pager
	 * opened at position; without photos it hands over to handleNoData and sets nothing up.
	 */
	private void setupPager(int position) {
		// nothing to show without photos
		if (photos == null || photos.size() <= 0) {
			handleNoData();
			return;
		}
		screenWidth = getResources().getDisplayMetrics().widthPixels;
		screenHeight = getResources().getDisplayMetrics().heightPixels;

		List<String> photoStrs = new ArrayList<String>();
		for (Photo photo : photos) {
			String url = photo.getUrl();
			// Photos on that host ending in .jpg or .png get a thumbnail query sized to the
			// screen, e.g. on a 1080x1920 screen a.jpg becomes
			// a.jpg?imageView&thumbnail=1080x1920; other URLs are used unchanged.
			if (url.startsWith("http://nos.photos.example")
					&& (url.endsWith(".jpg") || url.endsWith(".png"))) {
				StringBuilder resizedUrl = new StringBuilder();
				resizedUrl.append(url).append("?imageView")
						.append("&thumbnail=").append(screenWidth).append("x").append(screenHeight);
				photoStrs.add(resizedUrl.toString());
			} else {
				photoStrs.add(url);
			}
			// In picking mode every photo starts selected, so the done button first reads N/N.
			if (galleryType == 1) {
				selectedIds.add(photo.getId());
			}
		}
		// One URL is added per photo, so photoCount equals the number of photos.
		photoCount = photoStrs.size();

		final GalleryAdapter pagerAdapter;
		// Type 2 gets the callback adapter and every other type the plain pager adapter, but both
		// report shown pages through the same callback.
		if (galleryType == 2) {
			pagerAdapter = new GalleryAdapterWithCallback(this, photoStrs);
			pagerAdapter.setCallback(new GalleryAdapter.Callback() {
				@Override
				public void onItemShown(int position, View view) {
					// Remembers the view for its page so onPageSelected can find it later, then
					// refreshes the bars.
					pageViews.put(position, view);
					updatePage(position, view);
				}
			});
		} else {
			pagerAdapter = new GalleryPagerAdapter(this, photoStrs);
			pagerAdapter.setCallback(new GalleryAdapter.Callback() {
				@Override
				public void onItemShown(int position, View view) {
					pageViews.put(position, view);
					updatePage(position, view);
				}
			});
		}
		viewPager = (GalleryViewPager) findViewById(R.id.viewer);
		// Keeps up to three pages on each side of the current one alive, so nearby photos stay
		// loaded while swiping.
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setCurrentItem(position);
		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int pageIndex, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageSelected(int pageIndex) {
				// The page view is looked up from those the adapter reported. updatePage skips
				// listener setup when this is null or not a PhotoView.
				updatePage(pageIndex, pageViews.get(pageIndex));
			}
		});
	}
}
