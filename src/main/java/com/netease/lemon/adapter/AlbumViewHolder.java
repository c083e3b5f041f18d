/*
 * Fills a local-album row with its thumbnail, name, photo count and selection mark. The
 * constructor looks up the row's views once, and bind refreshes them only when a different album
 * arrives. Thumbnails are read from the media store through a content resolver shared by all
 * holders.
 */
package com.netease.lemon.adapter;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.LocalAlbum;
import com.netease.lemon.util.ActivityNavigator;

public class AlbumViewHolder {

	private static ContentResolver resolver = LemonApplication.getBaseApp().getContentResolver();

	private View itemView;

	private ImageView thumbView;

	private LocalAlbum album;

	public LocalAlbum getAlbum() {
		return album;
	}

	private ActivityNavigator imageLoader;

	private TextView nameView;

	private TextView countView;

	private ImageView selectedView;

	public AlbumViewHolder(View itemView) {
		this.itemView = itemView;
		imageLoader = new ActivityNavigator(this.itemView.getContext());
		thumbView = (ImageView) this.itemView.findViewById(R.id.album_img);
		nameView = (TextView) this.itemView.findViewById(R.id.album_name);
		countView = (TextView) this.itemView.findViewById(R.id.album_img_cnt);
		selectedView = (ImageView) this.itemView.findViewById(R.id.selected);
	}

	public void bind(LocalAlbum album, String selectedAlbumId) {
		// Rebinds only for a non-null album when nothing is bound yet or its id differs by != from
		// the bound one. Otherwise every view, including the selection mark, keeps its last state.
		if (album != null && (this.album == null || this.album.getId() != album.getId())) {
			this.album = album;

			BitmapFactory.Options options = new BitmapFactory.Options();
			// Fetches the micro-size thumbnail for the album's thumb image id directly on the
			// calling thread.
			Bitmap thumb = MediaStore.Images.Thumbnails.getThumbnail(resolver, album.getThumbImgId(),
					MediaStore.Images.Thumbnails.MICRO_KIND, options);

			thumbView.setImageBitmap(thumb);

			nameView.setText(album.getName());
			// For example, 12 images shows "12张"; zero or fewer shows an empty string.
			if (album.getImgCnt() > 0)
				countView.setText(album.getImgCnt() + "张");
			else
				countView.setText("");

			// Marked as selected when the ids are equal, or when both the selected id and the
			// album id are null.
			if ((selectedAlbumId != null && selectedAlbumId.equals(album.getId()))
					|| (selectedAlbumId == null && album.getId() == null))
				selectedView.setVisibility(View.VISIBLE);
			else
				selectedView.setVisibility(View.GONE);
		}
	}
}
