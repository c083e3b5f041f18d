/*
 * Cursor adapter for the local album list. Each row is inflated from local_album with an
 * AlbumViewHolder tag and an AlbumClickListener. bindView turns the current cursor row into a
 * LocalAlbum through LocalAlbumDao and binds it together with albumName. createAllPhotosView
 * builds one extra row without a cursor, representing all pictures, with the first photo as its
 * thumbnail.
 */
package com.netease.lemon.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.R;
import com.netease.lemon.activity.LocalAlbumActivity;
import com.netease.lemon.db.localmedia.LocalAlbumDao;
import com.netease.lemon.db.localmedia.LocalPhotoDao;
import com.netease.lemon.meta.vo.LocalAlbum;
import com.netease.lemon.meta.vo.LocalPhoto;

public class LocalAlbumAdapter extends CursorAdapter{
	
	/**
	 * Passed along on every holder bind; AlbumViewHolder decides what it does with it.
	 */
	private String albumName = null;
	
	LocalAlbumActivity activity = null;

	public LocalAlbumAdapter(Context context, Cursor c, String albumName, LocalAlbumActivity activity) {
		// true turns on auto-requery when the cursor's content changes.
		super(context, c, true);
		this.albumName = albumName;
		this.activity = activity;
	}

	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		AlbumViewHolder holder = null;
		if(view != null && view.getTag() != null && view.getTag() instanceof AlbumViewHolder){
			holder = (AlbumViewHolder)view.getTag();
		}
		if(cursor != null){
			holder.bind(LocalAlbumDao.getInstance().toLocalAlbum(cursor), albumName);
		}
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View view = View.inflate(context, R.layout.local_album, null);
        AlbumViewHolder holder = new AlbumViewHolder(view);
        view.setTag(holder);
        view.setOnClickListener(new AlbumClickListener(this));
        return view;
	}
	
	public View createAllPhotosView(Context context){
		// A null cursor and parent are fine here because newView uses neither.
		View view = newView(context, null, null);
		LocalAlbum album = new LocalAlbum();
		// This row gets a null id and an image count of -1 instead of values read from an album
		// cursor. Clicking it sends the null id back.
		album.setId(null);
		album.setImgCnt(-1);
		album.setName("所有图片");
		
		Cursor cursor = LocalPhotoDao.getInstance().queryFirstPhoto();
		if(cursor != null){
			// If the first-photo query returns no rows, the thumbnail fields stay unset; the
			// cursor is closed in both cases.
			if(cursor.getCount() > 0){
				cursor.moveToNext();
				LocalPhoto photo = LocalPhotoDao.getInstance().toLocalPhoto(cursor);
				album.setThumbImgPath(photo.getPath());
				album.setThumbImgName(photo.getName());
				album.setThumbImgId(photo.getId());
			}
			cursor.close();
		}
		
		AlbumViewHolder holder = null;
		if(view != null && view.getTag() != null && view.getTag() instanceof AlbumViewHolder){
			holder = (AlbumViewHolder)view.getTag();
			holder.bind(album, albumName);
		}
		return view;
	}
}
