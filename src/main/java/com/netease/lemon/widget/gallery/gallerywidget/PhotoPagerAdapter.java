/*
 * Creates a bare GalleryPhoto per page and records it in photoViews. The URL is set only when
 * getPhotoView is asked for that position. When a page becomes primary, the pager's
 * currentPageView is set to the photo's image view.
 */
package com.netease.lemon.widget.gallery.gallerywidget;

import android.content.Context;
import android.view.ViewGroup;

import com.netease.lemon.widget.gallery.photo.GalleryPhoto;

import java.util.List;

public class PhotoPagerAdapter extends BasePagerAdapter {
    public PhotoPagerAdapter(Context context, List<String> urls) {
        super(context, urls);
        // One null slot per URL, so instantiateItem can set each position.
        for (int i = 0; i < urls.size(); i++) {
            photoViews.add(null);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        GalleryViewPager pager = (GalleryViewPager) container;
        pager.currentPageView = ((GalleryPhoto) object).getImageView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // No URL is set here; getPhotoView supplies it later.
        GalleryPhoto galleryPhoto = new GalleryPhoto(context);
        galleryPhoto.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(galleryPhoto, 0);
        photoViews.set(position, galleryPhoto);
        return galleryPhoto;
    }

    public GalleryPhoto getPhotoView(int position) {
        // Expects the position to have been instantiated, since the slot is null before that. Each
        // call sets the URL again.
        GalleryPhoto photo = photoViews.get(position);
        photo.setUrl(urls.get(position));
        return photo;
    }
}
