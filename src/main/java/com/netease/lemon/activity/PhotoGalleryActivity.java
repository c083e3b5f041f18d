/*
 * Full-screen pager over photos passed as JSON in the intent, run in a mode read from
 * gallery_type. Mode 1 selects photos, with a bottom upload bar and every photo selected at the
 * start; any other mode shows delete instead. onCreate binds the action bar and parses the photos,
 * then setupPager builds a per-mode adapter whose listeners call showPhoto as pages change. For
 * photos the session user owns, showPhoto shows the action bar with a title and select or delete;
 * for others it shows page dots. The bars slide with translate animations, and finish returns the
 * selected ids and the upload flag.
 */
package com.netease.lemon.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.PhotoUploadCallback;
import com.netease.lemon.storage.parser.impl.list.PhotoListParser;
import com.netease.lemon.widget.gallery.photo.GalleryPhoto;
import com.netease.lemon.widget.gallery.gallerywidget.BasePagerAdapter;
import com.netease.lemon.widget.gallery.gallerywidget.GalleryViewPager;
import com.netease.lemon.widget.gallery.gallerywidget.ImagePagerAdapter;
import com.netease.lemon.widget.gallery.gallerywidget.PhotoPagerAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PhotoGalleryActivity extends BaseActivity {
	private GalleryViewPager viewPager;
	private PhotoListParser photoParser = new PhotoListParser();
	/**
	 * Number of pages, set in setupPager; used by the title and the dot row.
	 */
	private int photoCount = 0;
	/**
	 * Index of the shown page, seeded from gallery_cur_pos.
	 */
	int currentPosition = 0;
	private TextView titleView = null;
	private LinearLayout backBlock = null;
	private LinearLayout pointsLayout = null;
	ImageView selectIcon;
	private ImageButton deleteButton = null;
	private LinearLayout actionBar;
	List<Photo> photos = null;
    PhotoUploadCallback loader;
    public int galleryType;
    int screenWidth;
    int screenHeight;
    /**
     * Ids chosen in mode 1; setupPager fills it with every photo id, and finish serialises it.
     */
    Set<Long> selectedIds = new HashSet<Long>();
    private Button uploadButton;
    private View uploadBar;
	/**
	 * Returned to the caller as upload_finish; starts false.
	 */
	boolean uploadFinished = false;

	// Accessors used by the listener classes
	static void access$200(PhotoGalleryActivity activity, int newPos, View largeImage) {
		// Forwards to showPhoto so listener classes can reach it.
		activity.showPhoto(newPos, largeImage);
	}

	static void access$500(PhotoGalleryActivity activity, int currentItem) {
		// Forwards to setupPager so listener classes can rebuild the pager.
		activity.setupPager(currentItem);
	}
    
    @Override
    public void finish() {
    	Intent data = new Intent();
    	// Only mode 1 returns the selection, as a Gson JSON array of ids such as [12,15].
    	if(galleryType == 1) {
            String selectedIdsJson = new com.google.gson.Gson().toJson(selectedIds);
    		data.putExtra("selected_photos", selectedIdsJson);
    	}    		
    	data.putExtra("upload_finish", uploadFinished);
        // Always RESULT_OK, so callers tell outcomes apart only by the extras.
        setResult(RESULT_OK, data);
    	super.finish();    	
    }
    
	void showPhoto(int newPos, View largeImage) {
		// Out-of-range positions are ignored, leaving the current page state as is.
		if(newPos < 0 || newPos >= photos.size()) {
			return;
		}
		currentPosition = newPos;
		Photo photo = photos.get(newPos);
		// Ownership picks the chrome: the owner gets the action bar, other viewers get only page
		// dots.
		boolean canDelete = (photo.getUserId() == UserSession.getUser().getId());
		if(canDelete) {
			actionBar.setVisibility(View.VISIBLE);
			// The title is one-based, e.g. position 0 of 5 reads 1/5.
			titleView.setText((newPos + 1) + "/"
					+ photoCount);
			pointsLayout.removeAllViews();
			if(galleryType == 1) {
                // In mode 1 the select toggle replaces delete, and its icon reflects whether this
                // photo's id is in selectedIds.
                selectIcon = (ImageView) findViewById(R.id.action_bar_gallery_seletced);
				deleteButton.setVisibility(View.GONE);
				selectIcon.setVisibility(View.VISIBLE);
				if(selectedIds.contains(photo.getId())) {
					selectIcon.setImageResource(R.drawable.photo_selected);
				} else {
					selectIcon.setImageResource(R.drawable.photo_unselected);
				}
				updateSelectButton();
			} else {
				deleteButton.setVisibility(View.VISIBLE);
				selectIcon.setVisibility(View.GONE);
			}
			// Tap handlers for the owner view are attached to this page's image and its progress
			// bar.
			if (largeImage != null && largeImage instanceof GalleryPhoto) {
				final GalleryPhoto galley = (GalleryPhoto) largeImage;
                
				galley.getImageView().setOnClickListener(
						new PhotoGalleryShowBarsListener(this)
						);
				galley.getmProgressBar().setOnClickListener(
						new PhotoGalleryRevealBarsListener(this)
						);
			}
		} else {
            selectIcon.setVisibility(View.GONE);
			deleteButton.setVisibility(View.GONE);
			titleView.setText("");
			actionBar.setVisibility(View.GONE);
			pointsLayout.removeAllViews();
			// Dots are drawn only for two or more photos, one per photo, with the current page
			// highlighted.
			for (int i = 0; i < photoCount && photoCount > 1; i ++) {
				ImageView iv = new ImageView(getBaseContext());
				LinearLayout.LayoutParams pm = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				pm.setMargins(6, 6, 6, 6);
				iv.setLayoutParams(pm);
				if(i == newPos) {
					iv.setImageResource(R.drawable.gallery_point_selected);
				} else {
					iv.setImageResource(R.drawable.gallery_point_unselected);
				}
				pointsLayout.addView(iv);
			}

			// Pages for other viewers get a different pair of tap handlers.
			if (largeImage != null && largeImage instanceof GalleryPhoto) {
				final GalleryPhoto galley = (GalleryPhoto) largeImage;
				galley.getImageView().setOnClickListener(
						new PhotoGalleryCloseListener(this)
						);
				galley.getmProgressBar().setOnClickListener(
						new PhotoGalleryBackListener(this)
						);
			}
		}
	}

	boolean active = true;
	/**
	 * Whether each bar has been slid away; the flag flips only when an animation actually starts.
	 */
	private boolean topBarHidden = false;;
	private boolean bottomBarHidden = false;

	final void toggleActionBar(boolean allowShow) {
		float start = 0;
		float end = 0;
		if(!topBarHidden) {
			// The top bar moves between offset 0 and -150 px; fill-after keeps it at the end
			// offset once the 600 ms animation ends.
			start = 0;
			end = -150;
		} else {
			// allowShow false lets a caller hide the bar without bringing it back.
			if(!allowShow) {
				return;
			}
			start = -150;
			end = 0;
		}
		Animation an = new TranslateAnimation(0, 0, start, end);
		an.setDuration(600);
		an.setFillAfter(true);
		actionBar.startAnimation(an);
		topBarHidden = !topBarHidden;
	}
	
	final void toggleUploadBar(boolean allowShow) {
		// Does nothing outside mode 1, where uploadBar stays null, or when the bar is gone.
		if(uploadBar == null || uploadBar.getVisibility() == View.GONE) {
			return;
		}
		float start = 0;
		float end = 0;
		if(!bottomBarHidden) {
			start = 0;
			// The bottom bar slides down by 150 px, the opposite direction to the top bar.
			end = 150;
		} else {
			if(!allowShow) {
				return;
			}
			start = 150;
			end = 0;
		}
		Animation an = new TranslateAnimation(0, 0, start, end);
		an.setDuration(600);
		an.setFillAfter(true);
		uploadBar.startAnimation(an);
		bottomBarHidden = !bottomBarHidden;
	}

	final void updateSelectButton() {
		if(selectedIds.size() > 0) {
			// The label shows selected over total, e.g. 3 of 5 reads 完成 3/5; a fresh export
			// listener is set on each call.
			uploadButton.setText("完成 " + selectedIds.size() + "/" + photos.size());
			uploadButton.setEnabled(true);
			uploadButton.setOnClickListener(new PhotoGalleryExportListener(this));
		} else {
			uploadButton.setText("完成");
			// With nothing selected the button is disabled, so its earlier listener cannot fire.
			uploadButton.setEnabled(false);
		}
	}
	
	@Override
	@SuppressLint("NewApi")
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.photo_gallery);
		actionBar = (LinearLayout) findViewById(R.id.action_bar);
		actionBar.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
		actionBar.setOnClickListener(new PhotoGalleryNoOpListener(this));
		initActionBar();
		titleView = (TextView) findViewById(R.id.action_bar_title);
		titleView.setTextColor(getResources().getColor(R.color.white));
		titleView.setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);
		backBlock = (LinearLayout) findViewById(R.id.action_bar_back_block);
		backBlock.setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);
		deleteButton = (ImageButton) findViewById(R.id.action_bar_gallery_del);
		deleteButton.setOnClickListener(new PhotoGalleryDeleteListener(this));
		pointsLayout = (LinearLayout) findViewById(R.id.points);
		// Defaults to mode 2 when the caller sends no type.
		galleryType = getIntent().getIntExtra("gallery_type", 2);
        // Bound before the mode check because showPhoto uses it in both modes.
        selectIcon = (ImageView) findViewById(R.id.action_bar_gallery_seletced);
		selectIcon.setOnClickListener(new PhotoGallerySelectListener(this));
		if(galleryType == 1) {
			uploadBar = (View) findViewById(R.id.upload_rl);
			uploadBar.setVisibility(View.VISIBLE);
			uploadBar.setOnClickListener(new PhotoGalleryEmptyListener(this));
			// The upload bar and button are bound only in mode 1 and stay null otherwise.
			uploadButton = (Button) findViewById(R.id.upload_btn);
		}

		// Photos must be parsed before setupPager, which exits when the list is null or empty.
		parsePhotos();

		setupPager(currentPosition);
		loader = new PhotoUploadCallback(new PhotoGalleryFinishListener(this));
	}

	private void parsePhotos() {
		currentPosition = getIntent().getIntExtra("gallery_cur_pos", 0);
		Log.d("PhotoGalleryActivity", "curPos:" + currentPosition);
		String photosJson = getIntent().getStringExtra("gallery_photos");
		try {
			// On bad JSON, photos stays null and setupPager then closes the activity.
			photos = photoParser.parseList(new org.json.JSONArray(photosJson));
		} catch (org.json.JSONException e) {
			Log.e("PhotoGalleryActivity", "fail to parse photos", e);
		}
	}
	
	void setupPager(int currentItem) {
		if(photos != null && photos.size() > 0) {
			// Screen size is read on each setup so thumbnails match the current size.
			screenWidth = getResources().getDisplayMetrics().widthPixels;
			screenHeight = getResources().getDisplayMetrics().heightPixels;
			List<String> photoUrls = new ArrayList<String>();
			for(Photo photo: photos) {
				String url = photo.getUrl();
				// Only .jpg and .png URLs on one image host get a screen-sized thumbnail query;
				// for example, a 1080x1920 screen appends ?imageView&thumbnail=1080x1920. Other
				// URLs pass through unchanged.
				if(url.startsWith("http://nos.netease.com") && (url.endsWith(".jpg") || url.endsWith(".png"))) {
					StringBuilder builder = new StringBuilder();
					builder.append(url).append("?imageView&thumbnail=").append(screenWidth).append("x").append(screenHeight);
					url = builder.toString();
				}
				photoUrls.add(url);
	        	if(galleryType == 1) {
	        		// Mode 1 starts with every photo selected; the set keeps repeated setups from
	        		// adding duplicates.
	        		selectedIds.add(photo.getId());
	        	}
			}
	        photoCount = photoUrls.size();
	        BasePagerAdapter adapter;
	        // Only mode 2 uses PhotoPagerAdapter; every other mode, 1 included, uses
	        // ImagePagerAdapter.
	        if (galleryType == 2) {
	            adapter = new PhotoPagerAdapter(this, photoUrls );
	            ((PhotoPagerAdapter)adapter).setPageChangeListener(new PhotoGalleryPhotoListener(this, (PhotoPagerAdapter)adapter));
	        } else {
	            adapter = new ImagePagerAdapter(this, photoUrls);
	            ((ImagePagerAdapter)adapter).setPageChangeListener(new PhotoGalleryPageListener(this, (ImagePagerAdapter)adapter));
	        }
	        viewPager = (GalleryViewPager) findViewById(R.id.viewer);
	        // Keeps up to 3 pages on each side of the current one alive.
	        viewPager.setOffscreenPageLimit(3);
	        viewPager.setAdapter(adapter);
	        // Jumps to the requested page before the page change listener is attached.
	        viewPager.setCurrentItem(currentItem);
			viewPager.setOnPageChangeListener(new PhotoGalleryPageChangeListener(this));
		} else {
			// No photos to show, so the activity closes at once.
			exitActivity();
		}
	}
}
