/*
 * Click handler for album rows. It reads the AlbumViewHolder tagged on the clicked view, hands
 * that album's id back to whoever opened the album activity, and then closes the activity.
 */
package com.netease.lemon.adapter;

import android.content.Intent;
import android.view.View;

import com.netease.lemon.activity.LocalAlbumActivity;

class AlbumClickListener implements View.OnClickListener{

    final LocalAlbumAdapter adapter;

    AlbumClickListener(LocalAlbumAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AlbumViewHolder holder = null;
        // A view without an AlbumViewHolder tag is ignored, so clicking it does nothing.
        if(v != null && v.getTag() != null && v.getTag() instanceof AlbumViewHolder){
            holder = (AlbumViewHolder)v.getTag();
        }
        if(holder != null){
            Intent data = new Intent();
            // The id goes under the key "album_id". The all-photos row from createAllPhotosView
            // sends a null id here.
            data.putExtra("album_id", holder.getAlbum().getId());
            adapter.activity.setResult(LocalAlbumActivity.RESULT_OK, data);
            adapter.activity.finish();
        }
    }
}
