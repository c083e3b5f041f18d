/*
 * Lists the device's photo albums. Loader 0 supplies a cursor, the LoaderCallbacks hand it to
 * LocalAlbumAdapter, and an "all photos" row sits above the list as a header. The action bar is
 * restyled with a translucent gray background, a white title and gallery button backgrounds.
 */
package com.netease.lemon.activity;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.adapter.LocalAlbumAdapter;

/**
 * LocalAlbum Activity, which displays album list from local mobile storage
 */
public class LocalAlbumActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>{
		
	private LocalAlbumAdapter albumAdapter;
	private ListView albumListView;
	private String albumId = null;

	@Override
	protected String getTitleText() {
		return getResources().getString(R.string.select_album);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.local_albums);
		LinearLayout actionBar = (LinearLayout)findViewById(R.id.action_bar);
		actionBar.setBackgroundColor(getResources().getColor(R.color.transparent_gray));
		TextView titleText = (TextView) findViewById(R.id.action_bar_title);
		titleText.setTextColor(getResources().getColor(R.color.white));
		titleText.setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);
		LinearLayout actionBarLeft = (LinearLayout)findViewById(R.id.action_bar_back_block);
		actionBarLeft.setBackgroundResource(R.drawable.action_bar_btn_bg_selector_gallery);
		
		albumListView = (ListView) findViewById(R.id.album_list);
		albumListView.setDivider(null);
		// Passed on to the adapter as is, so it is null when the caller sets no album id.
		albumId = getIntent().getStringExtra("album_id");
		albumAdapter = new LocalAlbumAdapter(this, null, albumId, this);		
		// The header is added before setAdapter, which older ListView versions require.
		albumListView.addHeaderView(albumAdapter.createAllPhotosView(this));
		albumListView.setAdapter(albumAdapter);
		// Starts loader 0, or reconnects to it after a restart; its cursor arrives in
		// onLoadFinished.
		getSupportLoaderManager().initLoader(0, null, this);
		initActionBar();
	}
	
	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		return new EventCursorAdapter(this);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
		albumAdapter.swapCursor(cursor);
	}
	
	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the adapter's cursor so it holds no reference to data the loader is releasing.
		albumAdapter.swapCursor(null);
	}
}
