/*
 * Builds one tab for each MessageType value, each a third of the screen width, and remembers which
 * type is selected. Selecting a type highlights its tab, unhighlights the others and slides the
 * scroll line under it; tab taps reach this through TabClickListener. Unread dots are set per tab
 * from an UnreadCnt. Construction selects the first type by simulating a tap on its tab.
 */
package com.netease.lemon.ui.message;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.MessageType;
import com.netease.lemon.meta.vo.UnreadCnt;
import com.netease.lemon.ui.common.BaseTabBar;
import com.netease.lemon.ui.common.TabItem;

import java.util.HashMap;
import java.util.Map;

public class MessageTabBar extends BaseTabBar {
    MessageType messageType;
    MessageTabSelectListener tabSelectListener;
    private Map<MessageType, TabItem> tabViews;
    private int tabWidth;
    private int scrollLineWidth;

    public MessageTabBar(Context context) {
        super(context);
        initTabs();
    }

    public MessageTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTabs();
    }

    public MessageTabBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTabs();
    }

    public void setOnSelectTabListener(MessageTabSelectListener tabSelectListener) {
        this.tabSelectListener = tabSelectListener;
    }

    /**
     * Choosing the already-selected type does nothing. The loop variable hides the field, which
     * has already been updated.
     */
    public void setMessageType(MessageType type) {
        if (type != messageType) {
            messageType = type;
            for (MessageType messageType : MessageType.values()) {
                if (messageType.equals(type)) {
                    selectTab(type, tabViews.get(messageType));
                } else {
                    unhighlightTab(tabViews.get(messageType));
                }
            }
        }
    }

    public void setUnreadCount(UnreadCnt unreadCnt) {
        // The news and fans dots stay hidden while their own tab is selected. The direct-message
        // dot shows whenever its count is above 0, even while selected: news count 2 on the news
        // tab gives no dot.
        showUnreadDot(tabViews.get(MessageType.news), messageType != MessageType.news && unreadCnt.getEventNewsUnreadCnt() > 0);
        showUnreadDot(tabViews.get(MessageType.directMessage), unreadCnt.getDmUnreadCnt() > 0);
        showUnreadDot(tabViews.get(MessageType.fans), messageType != MessageType.fans && unreadCnt.getFollowerUnreadCnt() > 0);
    }

    public MessageType getCurrentMessageType() {
        return messageType;
    }

    private void initTabs() {
        // Entries pair with MessageType.values() by index, so their order must match the enum and
        // there must be at least one entry per value.
        int tabNames[] = {
                R.string.news,
                R.string.personal_message,
                R.string.label_fans
        };

        tabViews = new HashMap<MessageType, TabItem>();

        // E.g. a width of 1080 gives 360 per tab, and the scroll line is the same width.
        tabWidth = displayMetrics.widthPixels / 3;
        scrollLineWidth = tabWidth;
        int length = MessageType.values().length;
        for (int i = 0; i < length; ++i) {
            final MessageType type = MessageType.values()[i];
            TabItem tab = createTab(tabNames[i], tabWidth);
            tab.view.setOnClickListener(new TabClickListener(MessageTabBar.this, type));
            tabContainer.addView(tab.view);
            tabViews.put(type, tab);
        }

        setScrollLineWidth(scrollLineWidth);

        // 设置默认选中的第1个tag
        tabViews.get(MessageType.values()[0]).view.performClick();
    }

    protected void selectTab(MessageType type, TabItem tabView) {
        highlightTab(tabView);

        int index = 0;
        int length = MessageType.values().length;
        for (int i = 0; i < length; ++i) {
            if (MessageType.values()[i].equals(type)) {
                index = i;
                break;
            }
        }
        // This centres the line under the tab. With tabWidth and line width 360 and index 2: -(360
        // × 2.5 − 180) = -720. If the type is not found, index stays 0.
        int x = -(int) (tabWidth * (index + 0.5) - scrollLineWidth / 2);
        moveScrollLine(x);
    }
}
