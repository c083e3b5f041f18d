/*
 * Gathers the selected local photos and opens them in the photo gallery; with nothing selected the
 * click does nothing.
 */
package com.netease.lemon.activity;

import android.database.Cursor;
import android.view.View;

import com.netease.lemon.db.localmedia.LocalPhotoDao;
import com.netease.lemon.meta.vo.Photo;

import java.util.ArrayList;
import java.util.List;

class PhotoPickClickListener implements View.OnClickListener {

    final LocalPhotoActivity activity;

    PhotoPickClickListener(LocalPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedPhotos.size() > 0) {
            List<Photo> photos = new ArrayList<Photo>();
            // One DAO query fetches all selected ids, and each returned row is converted to a
            // Photo in cursor order.
            Cursor selected = LocalPhotoDao.getInstance().queryPhotosByIds(activity.selectedPhotos);
            while (selected.moveToNext()) {
                Photo photo = LocalPhotoDao.getInstance().toPhoto(selected);
                photos.add(photo);
            }
            // The cursor is closed before the gallery opens, since the built list already holds
            // every Photo it needs.
            selected.close();
            activity.helper.openPhotoGallery(photos, 0, 1, 2);
        }
    }

}
