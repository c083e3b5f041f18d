/*
 * Horizontal tab bar with one tab per nearby event type; initViews builds the tabs and keeps them
 * in tabViews by type. Taps go through TabClickListener to the OnTabSelectListener. The visible
 * selection changes only when setEventType is called: it highlights the chosen tab, unhighlights
 * the rest and, through scrollToTab, scrolls the strip to centre that tab and moves the indicator
 * line under it.
 */
package com.netease.lemon.ui.nearby;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.EventType;
import com.netease.lemon.ui.common.TabBar;
import com.netease.lemon.ui.common.TabItem;
import com.netease.lemon.util.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class NearbyTabBar extends TabBar {

    /**
     * The type last passed to setEventType; TabClickListener compares each tap against it.
     */
    EventType selectedType;
    OnTabSelectListener selectTabListener;

    private static EventType[] nearbyEventTypes = EventType.getNearbyEventTypes();
    private Map<EventType, TabItem> tabViews;

    public NearbyTabBar(Context context) {
        super(context);
        initViews();
    }

    public NearbyTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public NearbyTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public void setOnSelectTabListener(OnTabSelectListener listener) {
        this.selectTabListener = listener;
    }

    public void setEventType(EventType eventType) {
        // Selecting the type that is already current does nothing.
        if (eventType != selectedType) {
            selectedType = eventType;

            // 选择对应的 tab，其它的都取消选择
            for (EventType eType : nearbyEventTypes) {
                if (eType.equals(eventType)) {
                    scrollToTab(eventType, tabViews.get(eType));
                } else {
                    unhighlightTab(tabViews.get(eType));
                }
            }
        }
    }

    private void initViews() {
        // Labels pair with nearbyEventTypes by index, so the type list must have at most six
        // entries, in this label order.
        int[] tabIds = { R.string.label_all, R.string.event_type_food, R.string.event_type_movie, R.string.event_type_game,
                R.string.event_type_out, R.string.event_type_campus };
        tabViews = new HashMap<EventType, TabItem>();

        for (int i = 0, len = nearbyEventTypes.length; i < len; i++) {
            EventType eventType = nearbyEventTypes[i];
            TabItem item = createTab(tabIds[i]);
            item.view.setOnClickListener(new TabClickListener(this, eventType));
            tabContainer.addView(item.view);

            tabViews.put(eventType, item);
        }

        // Simulates a tap on the first tab's view once all tabs exist.
        tabViews.get(nearbyEventTypes[0]).view.performClick();
    }

    protected void scrollToTab(EventType eventType, TabItem item) {
        highlightTab(item);

        int width = ViewUtils.getDisplayMetrics(getContext()).widthPixels;
        // Stays 0 if eventType is not among the nearby types.
        int index = 0;
        for (int i = 0, len = nearbyEventTypes.length; i < len; i++) {
            if (nearbyEventTypes[i].equals(eventType)) {
                index = i;
                break;
            }
        }

        double middlePoint = width * 1.0 / 2;
        float tabWidth = getContext().getResources().getDimension(R.dimen.tabbar_tab_width);
        // The tab's centre in strip coordinates; tabWidth is truncated to whole pixels before
        // multiplying.
        double tabMiddlePoint = (int) tabWidth * (index + 0.5);
        int scrollX = 0;
        // Scrolls so the tab's centre meets the screen's centre, clamped to the range 0 to
        // maxLeft, where maxLeft is the scroll that shows the strip's right end. Example with
        // width 720, tabWidth 180, six tabs and index 4: centre 810 minus 360 gives 450, which
        // clamps to maxLeft 1080 − 720 = 360. With index 1 the centre is 270, below 360, so
        // scrollX stays 0.
        if (tabMiddlePoint > middlePoint) {
            scrollX = (int) (tabMiddlePoint - middlePoint);
        }

        int maxLeft = (int) (nearbyEventTypes.length * tabWidth - width);
        if (scrollX < 0) scrollX = 0;
        if (scrollX > maxLeft) scrollX = maxLeft;

        // Left edge of an indicator line centred under the tab, negated before use. Example with
        // tabWidth 180, line width 60 and index 1: -(270 − 30) = -240.
        int lineLeft = -(int) (tabWidth * (index + 0.5) - getContext().getResources().getDimension(R.dimen.tabbar_scrollLine_width)
                / 2);

        scrollTabsTo(scrollX);
        scrollLineTo(lineLeft);
    }
}
