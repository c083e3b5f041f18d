/*
 * Delayed thumbnail step posted by LocalPhotoAdapter.bindView. When it runs, it checks that the
 * cell view still holds a PhotoViewHolder for the same photo id, and only then asks the captured
 * holder to update its view.
 */
package com.netease.lemon.adapter;

import android.view.View;

import com.netease.lemon.meta.vo.LocalPhoto;

class ThumbnailLoadRunnable implements Runnable{

    final LocalPhotoAdapter adapter;
    final View view;
    final LocalPhoto photo;
    final PhotoViewHolder holder;

    ThumbnailLoadRunnable(LocalPhotoAdapter adapter, View view, LocalPhoto photo, PhotoViewHolder holder){
        this.adapter = adapter;
        this.view = view;
        this.photo = photo;
        this.holder = holder;
    }

    @Override
    public void run() {
        PhotoViewHolder currentHolder = null;
        if(view != null && view.getTag() != null && view.getTag() instanceof PhotoViewHolder){
            currentHolder = (PhotoViewHolder)view.getTag();
        }
        // If the view was recycled for another photo during the delay, this check fails, so the
        // old photo is not drawn over the new one.
        if(currentHolder != null && currentHolder.getPhoto() != null && currentHolder.getPhoto().getId() == photo.getId()){
            holder.updateView();
        }
    }
}
