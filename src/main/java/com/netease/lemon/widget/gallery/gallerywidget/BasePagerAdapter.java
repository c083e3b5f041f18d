/*
 * Base pager adapter for GalleryViewPager that pages over a list of image URLs. The page count
 * comes from the URL list. Subclasses create the page views and record them in photoViews. When
 * the primary page changes, setPrimaryItem resets the outgoing page view on the pager and then
 * tells the page change listener.
 */
package com.netease.lemon.widget.gallery.gallerywidget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.widget.gallery.photo.GalleryPhoto;

import java.util.ArrayList;
import java.util.List;

public class BasePagerAdapter extends PagerAdapter {
    protected final Context context;
    /**
     * Kept by reference, not copied, so later changes to the caller's list change getCount.
     */
    protected final List<String> urls;
    protected OnPageChangeListener pageChangeListener;
    /**
     * Starts at -1 so the first call to setPrimaryItem always resets and notifies.
     */
    protected int currentPosition = -1;
    /**
     * Indexed by page position; subclasses fill it with one null slot per URL and then set a slot
     * when its page is instantiated.
     */
    protected List<GalleryPhoto> photoViews = new ArrayList<>();

    public BasePagerAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.context = context;
    }

    // 当前页变化时重置上一页的图片并通知监听器
    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (currentPosition != position) {
            // The container must be a GalleryViewPager, or this cast throws ClassCastException.
            GalleryViewPager pager = (GalleryViewPager) container;
            // Subclasses call this before they replace currentPageView, so the page reset here is
            // still the outgoing one.
            if (pager.currentPageView != null) {
                pager.currentPageView.reset();
            }
            currentPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPosition);
            }
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Subclasses return the page view itself from instantiateItem, so the key object and the
        // view are the same instance.
        return view.equals(object);
    }


    @Override
    public void finishUpdate(ViewGroup container) {

    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable saveState() {
        // No adapter state is saved, and restoreState ignores whatever it is given.
        return null;
    }

    @Override
    public void startUpdate(ViewGroup container) {

    }

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
