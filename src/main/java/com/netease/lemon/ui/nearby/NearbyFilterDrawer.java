/*
 * Builds a vertical drawer of filter choices in three sections (location, sort order and sex),
 * each a column of NearbyFilterItem rows separated by thin dividers. initFilters inflates every
 * section and its rows and records the rows per FilterCategory in filterItemsByType. The three
 * setters later read that map to mark the matching row selected and the others deselected. A row's
 * index is its position in its section, and the setters turn it into an enum value by position, so
 * row order must follow each enum's declaration order. updateUniversityName relabels the first
 * location row with the logged-in user's university.
 */
package com.netease.lemon.ui.nearby;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.LocationFilterType;
import com.netease.lemon.meta.vo.NearbySortType;
import com.netease.lemon.meta.vo.SexFilterType;
import com.netease.lemon.meta.vo.University;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.storage.db.dao.UniversityManager;
import com.netease.lemon.util.DensityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearbyFilterDrawer extends LinearLayout {

    private LayoutInflater inflater;

    /**
     * 按类型分组的 filterItem 列表，可用于获得同一类型的 filterItem 或判断同类型 filterItem 互斥
     */
    Map<FilterCategory, List<NearbyFilterItem>> filterItemsByType = new HashMap<FilterCategory, List<NearbyFilterItem>>();

    /**
     * Current selections, returned by the getters. Assigning one of these fields directly does not
     * change which row looks selected; only the setters do that.
     */
    LocationFilterType locationFilterType = LocationFilterType.sameUniversity;
    NearbySortType nearbySortType = NearbySortType.cost;
    SexFilterType sexFilterType = SexFilterType.all;

    public LocationFilterType getLocationFilterType() {
        return this.locationFilterType;
    }

    public NearbySortType getNearbySortType() {
        return this.nearbySortType;
    }

    public SexFilterType getSexFilterType() {
        return this.sexFilterType;
    }

    /**
     * Records the value and updates the location rows to match; the sort and sex setters below
     * work the same way on their own sections.
     */
    public void setLocationFilterType(LocationFilterType filterType) {
        this.locationFilterType = filterType;
        List<NearbyFilterItem> itemList = filterItemsByType.get(FilterCategory.location);
        for (NearbyFilterItem item : itemList) {
            // item.index is the row position, so row 0 maps to the first declared
            // LocationFilterType constant and row 1 to the second.
            if (LocationFilterType.values()[item.index] == filterType) {
                item.select();
            } else {
                item.deselect();
            }
        }
    }

    public void setNearbySortType(NearbySortType sortType) {
        this.nearbySortType = sortType;
        List<NearbyFilterItem> itemList = filterItemsByType.get(FilterCategory.sort);
        for (NearbyFilterItem item : itemList) {
            if (NearbySortType.values()[item.index] == sortType) {
                item.select();
            } else {
                item.deselect();
            }
        }
    }

    public void setSexFilterType(SexFilterType filterType) {
        this.sexFilterType = filterType;
        List<NearbyFilterItem> itemList = filterItemsByType.get(FilterCategory.sex);
        for (NearbyFilterItem item : itemList) {
            if (SexFilterType.values()[item.index] == filterType) {
                item.select();
            } else {
                item.deselect();
            }
        }
    }

    public NearbyFilterDrawer(Context context) {
        super(context);
        initFilters();
    }

    public NearbyFilterDrawer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFilters();
    }

    public NearbyFilterDrawer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initFilters();
    }

    private void initFilters() {
        inflater = LayoutInflater.from(getContext());
        // Sections stack top to bottom in the order they are added below.
        this.setOrientation(LinearLayout.VERTICAL);

        LinearLayout container = addSection(R.string.label_position);
        // {"filterItem图标资源", "filterItem图标未选中资源","标题资源"}
        int[][] resArray = {
                { R.drawable.ic_filter_university, R.drawable.ic_filter_university_empty, R.string.label_same_university },
                { R.drawable.ic_filter_location, R.drawable.ic_filter_location_empty, R.string.label_same_city } };
        // Each section gets a fresh list, which addFilterItems fills before it is stored under
        // that section's category.
        List<NearbyFilterItem> itemList = new ArrayList<NearbyFilterItem>();
        addFilterItems(container, itemList, resArray, FilterCategory.location);
        filterItemsByType.put(FilterCategory.location, itemList);

        container = addSection(R.string.label_sort);
        // {"filterItem图标资源", "filterItem图标未选中资源","标题资源"}
        resArray = new int[][] {
                { R.drawable.ic_filter_cost, R.drawable.ic_filter_cost_empty, R.string.label_sort_by_cost },
                { R.drawable.ic_filter_time, R.drawable.ic_filter_time_empty, R.string.label_sort_by_time } };
        itemList = new ArrayList<NearbyFilterItem>();
        addFilterItems(container, itemList, resArray, FilterCategory.sort);
        filterItemsByType.put(FilterCategory.sort, itemList);

        container = addSection(R.string.sex);
        // {"filterItem图标资源", "filterItem图标未选中资源","标题资源"}
        resArray = new int[][] {
                { R.drawable.ic_filter_sex_all, R.drawable.ic_filter_sex_all_empty, R.string.label_all },
                { R.drawable.ic_filter_sex_female, R.drawable.ic_filter_sex_female_empty, R.string.label_female },
                { R.drawable.ic_filter_sex_male, R.drawable.ic_filter_sex_male_empty, R.string.label_male } };
        itemList = new ArrayList<NearbyFilterItem>();
        addFilterItems(container, itemList, resArray, FilterCategory.sex);
        filterItemsByType.put(FilterCategory.sex, itemList);

        // Runs last because it writes to the first location row, which must already exist.
        updateUniversityName();
    }

    public void updateUniversityName() {
        // Looks up the logged-in user's university. When UniversityManager has no entry, the row
        // keeps its default same-university label.
        long universityId = LoginCache.getUser().getUniversityId();
        University university = UniversityManager.getInstance().getUniversity(universityId);
        if (university != null) {
            List<NearbyFilterItem> itemList = filterItemsByType.get(FilterCategory.location);
            // Row 0 of the location section is the same-university choice, following the row order
            // in initFilters.
            itemList.get(0).label.setText(university.getName());
        }
    }

    private LinearLayout addSection(int titleId) {
        // Inflated without attaching so the title can be set first; the container is then added to
        // the drawer explicitly, and rows go into the returned container.
        LinearLayout container = (LinearLayout) inflater.inflate(R.layout.custom_nearbyfilter_container, this, false);
        TextView titleLabel = (TextView) container.findViewById(R.id.nearbyFilter_title);
        titleLabel.setText(titleId);
        addView(container);
        return container;
    }

    private void addFilterItems(LinearLayout container, List<NearbyFilterItem> list, int[][] resArray, FilterCategory category) {
        for (int i = 0; i < resArray.length; i++) {
            View itemView = inflater.inflate(R.layout.custom_nearbyfilter_item, container, false);
            // The loop counter i becomes the item's index, the value the setters map to an enum
            // constant. Each item gets its own NearbyFilterSelector bound to this drawer.
            list.add(new NearbyFilterItem(this, itemView, resArray[i][0], resArray[i][1], resArray[i][2], category, i,
                    new NearbyFilterSelector(this)));
            container.addView(itemView);

            // Location and sort get dividers only between rows, while sex also gets one after its
            // last row. That gives one divider each for location and sort, and three for sex.
            if (category == FilterCategory.sex || i < resArray.length - 1) {
                View divider = new View(getContext());
                divider.setBackgroundResource(R.color.bg_line);
                // The divider spans the full width, is 0.5 dp tall converted to pixels, and starts
                // 15 dp from the left edge.
                LinearLayout.LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(
                        getContext(), 0.5f));
                int ml = DensityUtils.dpToPx(getContext(), 15.0f);
                lp.setMargins(ml, 0, 0, 0);
                divider.setLayoutParams(lp);
                container.addView(divider);
            }
        }
    }
}
