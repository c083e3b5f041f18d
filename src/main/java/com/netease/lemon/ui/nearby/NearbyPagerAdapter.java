/*
 * Supplies one list page per nearby event type to a ViewPager, mapping position i to the i-th type
 * from EventType.getNearbyEventTypes. Pages are built on demand in instantiateItem, padded so
 * their content clears the header and toolbar, and kept in pageViews so getPage can reach them by
 * type. Only the first page ever instantiated receives the constructor's filters, a load call and
 * the tip text. destroyItem releases a page and resets its views before removing it.
 */
package com.netease.lemon.ui.nearby;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.EventType;
import com.netease.lemon.meta.vo.LocationFilterType;
import com.netease.lemon.meta.vo.NearbySortType;
import com.netease.lemon.meta.vo.SexFilterType;

import java.util.HashMap;
import java.util.Map;

public class NearbyPagerAdapter extends PagerAdapter {

    /**
     * Static, so every adapter shares the same position-to-type order.
     */
    private static EventType[] nearbyEventTypes = EventType.getNearbyEventTypes();
    private Map<EventType, NearbyBaseList> pageViews = new HashMap<EventType, NearbyBaseList>();
    private Context context;
    /**
     * Cleared by the first instantiateItem call, so later pages skip the initial filter setup and
     * load.
     */
    private boolean firstLoad = true;
    private LocationFilterType locationFilter;
    private NearbySortType sortFilter;
    private SexFilterType sexFilter;

    public NearbyPagerAdapter(Context context, LocationFilterType locationFilter, NearbySortType sortFilter,
            SexFilterType sexFilter) {
        super();
        this.context = context;
        this.locationFilter = locationFilter;
        this.sortFilter = sortFilter;
        this.sexFilter = sexFilter;
    }

    public NearbyBaseList getPage(EventType type) {
        return pageViews.get(type);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        EventType type = nearbyEventTypes[position];
        NearbyBaseList page = createPage(type);
        container.addView(page);
        // A later page for the same type replaces the earlier entry.
        pageViews.put(type, page);

        // 只在第一次创建页面时设置过滤条件并加载
        if (firstLoad) {
            firstLoad = false;
            page.setLocationFilterType(locationFilter);
            page.setNearbySortType(sortFilter);
            page.setSexFilterType(sexFilter);
            page.load();
            page.setTipBarText(NearbyContainerView.getTipText(context));
        }

        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (object != null && object instanceof NearbyBaseList) {
            NearbyBaseList page = (NearbyBaseList) object;
            // release runs before initViews, and the view is detached last.
            page.release();
            page.initViews();
            container.removeView(page);
        }
    }

    @Override
    public int getCount() {
        return nearbyEventTypes.length;
    }

    @Override
    public boolean isViewFromObject(View v, Object object) {
        // The page view itself is the object returned by instantiateItem, so an identity
        // comparison is enough.
        return v == object;
    }

    private NearbyBaseList createPage(EventType type) {
        NearbyBaseList pageView = NearbyBaseList.create(context, type);
        // Top padding clears the header and bottom padding clears the toolbar; the assist
        // container needs only the top.
        pageView.getListView().setPadding(0, (int) context.getResources().getDimension(R.dimen.nearby_head_height), 0,
                (int) context.getResources().getDimension(R.dimen.home_toolbar_height));
        pageView.getAssistContainer().setPadding(0, (int) context.getResources().getDimension(R.dimen.nearby_head_height), 0, 0);
        pageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return pageView;
    }
}
