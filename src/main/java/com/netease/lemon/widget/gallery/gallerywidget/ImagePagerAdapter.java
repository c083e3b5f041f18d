/*
 * Builds one PhotoItemView per URL, places it in the pager and records it in photoViews. When a
 * page becomes primary, it points the pager's currentPageView at that item's inner image view.
 */
package com.netease.lemon.widget.gallery.gallerywidget;

import android.content.Context;
import android.view.ViewGroup;

import com.netease.lemon.widget.gallery.photo.GalleryPhoto;
import com.netease.lemon.widget.gallery.photo.PhotoItemView;

import java.util.List;

public class ImagePagerAdapter extends BasePagerAdapter {

    public ImagePagerAdapter(Context context, List<String> urls) {
        super(context, urls);
        // Creates one null slot per URL present now, so photoViews.set in instantiateItem has an
        // index for each of those positions.
        for (int i = 0; i < urls.size(); i++) {
            photoViews.add(null);
        }
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Calls super first, so the outgoing page is reset before currentPageView changes to the
        // new page.
        super.setPrimaryItem(container, position, object);
        GalleryViewPager pager = (GalleryViewPager) container;
        pager.currentPageView = ((PhotoItemView) object).getImageView();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoItemView photoItemView = new PhotoItemView(context);
        photoItemView.setUrl(urls.get(position));
        photoItemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The returned view is also the key object that isViewFromObject compares against.
        container.addView(photoItemView, 0);
        photoViews.set(position, photoItemView);
        return photoItemView;
    }

    public GalleryPhoto getPhotoView(int position) {
        // Returns null for a position whose page has not been instantiated yet.
        return photoViews.get(position);
    }
}
