package com.netease.lemon.widget.gallery.gallerywidget;

import android.content.Context;
import android.os.Parcelable;
import android.support.v4.view.ae;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.widget.gallery.photo.GalleryPhoto;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages are the views themselves. Casts assume the container is a GalleryViewPager.
 */
public class BasePagerAdapter extends ae {
    protected final Context context;
    protected final List<String> urls;
    protected OnPageChangeListener pageChangeListener;
    /**
     * Starts at -1 so the first call to b always resets and notifies.
     */
    protected int currentPosition = -1;
    protected List<GalleryPhoto> photoViews = new ArrayList<>();

    public BasePagerAdapter(Context context, List<String> urls) {
        this.urls = urls;
        this.context = context;
    }

    // 当前页变化时重置上一页的图片并通知监听器
    @Override
    public void b(ViewGroup container, int position, Object object) {
        super.b(container, position, object);
        // Repeated calls for the same position do nothing. The listener fires once per actual
        // change.
        if (currentPosition != position) {
            GalleryViewPager pager = (GalleryViewPager) container;
            if (pager.currentPageView != null) {
                // Resets the page that was current before. Subclasses call super first and only
                // then replace currentPageView, so the old page is the one reset.
                pager.currentPageView.reset();
            }
            currentPosition = position;
            if (pageChangeListener != null) {
                pageChangeListener.onPageSelected(currentPosition);
            }
        }
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
    }

    @Override
    public int b() {
        return urls.size();
    }

    @Override
    public boolean a(View view, Object object) {
        // Matches because the instantiated object is the view added to the container.
        return view.equals(object);
    }


    @Override
    public void b(ViewGroup container) {

    }

    @Override
    public void a(Parcelable state, ClassLoader loader) {

    }

    @Override
    public Parcelable a() {
        return null;
    }

    @Override
    public void a(ViewGroup container) {

    }

    public void setPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }
}
