/*
 * Cursor adapter for a three-column grid of local photos with selection. Each cell is inflated
 * with a PhotoViewHolder and a PhotoClickListener. bindView first resets the cell to a blank
 * placeholder, a visible progress bar and the unselected icon. It then posts a
 * ThumbnailLoadRunnable 300 ms later, which draws the real thumbnail only if the cell still shows
 * the same photo. The selectedIds set is shared with the holders, the click listener and the
 * caller.
 */
package com.netease.lemon.adapter;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Handler;
import android.support.v4.widget.CursorAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.netease.lemon.R;
import com.netease.lemon.activity.LocalPhotoActivity;
import com.netease.lemon.db.localmedia.LocalPhotoDao;
import com.netease.lemon.meta.vo.LocalPhoto;

import java.util.Set;

public class LocalPhotoAdapter extends CursorAdapter{

	/**
	 * The caller's own set. PhotoClickListener adds and removes ids in it directly.
	 */
	Set<Long> selectedIds = null;
	
    private Bitmap placeholderBitmap = null;
    
    private int thumbSize;
    
    /**
     * Upper limit on the size of selectedIds; PhotoClickListener checks it before adding.
     */
    int maxSelect;
    
    private String bucketId;
    
    protected Handler handler;
    
    LocalPhotoActivity activity;
	
	public LocalPhotoAdapter(LocalPhotoActivity activity, Cursor c, Set<Long> selectedIds, String bucketId, int maxSelect) {
		super(activity, c, true);
		this.selectedIds = selectedIds;
		this.bucketId = bucketId;
		this.maxSelect = maxSelect;
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen width minus two spacings, split three ways. For example, 720 px wide with 8 px
		// spacing gives (720 - 16) / 3 = 234 px.
		thumbSize = (metrics.widthPixels - (2 * activity.getResources().getDimensionPixelSize(R.dimen.album_spacing))) / 3;
		// A single blank bitmap of cell size, shown by every cell while its thumbnail is pending.
		placeholderBitmap = Bitmap.createBitmap(thumbSize, thumbSize, Bitmap.Config.ARGB_8888);
		// The Handler binds to the thread that builds the adapter, so the delayed runnables run on
		// that thread's looper.
		handler = new Handler();
		this.activity = activity;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		PhotoViewHolder holder = null;
		if(view != null && view.getTag() != null && view.getTag() instanceof PhotoViewHolder){
			holder = (PhotoViewHolder)view.getTag();
		}
		
		ImageView imageView = (ImageView)view.findViewById(R.id.photo_thumb);
		if(imageView != null){
			imageView.setImageBitmap(placeholderBitmap);
		}
		
		ProgressBar progressBar = (ProgressBar)view.findViewById(R.id.progress_bar);
		if(progressBar != null){
			progressBar.setVisibility(View.VISIBLE);
		}
		
		ImageView selectedIcon = (ImageView)view.findViewById(R.id.selected);
		if(selectedIcon != null){
			selectedIcon.setImageResource(R.drawable.photo_unselected);
		}
		
		if(cursor != null && holder != null){
			LocalPhoto photo = LocalPhotoDao.getInstance().toLocalPhoto(cursor);
			holder.setPhoto(photo);
			
			// During fast scrolling a recycled view can be rebound before the delay ends; the
			// runnable's id check then skips the stale photo.
			handler.postDelayed(new ThumbnailLoadRunnable(this, view, photo, holder), 300);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = View.inflate(context, R.layout.local_photo, null);
        PhotoViewHolder holder = new PhotoViewHolder(view, thumbSize, selectedIds);
        view.setTag(holder);
        view.setOnClickListener(new PhotoClickListener(this));
        return view;
	}
}
