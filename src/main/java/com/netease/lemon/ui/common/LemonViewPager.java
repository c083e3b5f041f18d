/*
 * ViewPager whose page changes made from code do not notify the page-change listener, while user
 * swipes still do. The listener is mirrored in a field so that setCurrentItem can detach it, move
 * the page and reattach it. The two setPageBy methods map an enum constant to its position in
 * values() and then go through that same silent path.
 */
package com.netease.lemon.ui.common;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import com.netease.lemon.meta.vo.EventType;
import com.netease.lemon.meta.vo.MessageType;

/**
 * 程序切换页面时不触发翻页回调
 */
public class LemonViewPager extends ViewPager {
    private ViewPager.OnPageChangeListener pageChangeListener;

    public LemonViewPager(Context context) {
        super(context);
    }

    public LemonViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // Kept so that setCurrentItem can restore the listener after detaching it.
        this.pageChangeListener = listener;
        // 自动同步到最新的 pageChangeListener。
        super.setOnPageChangeListener(pageChangeListener);
    }

    public void setPageByEventType(EventType tabType, boolean isSmooth) {
        // The page index is the constant's position in values(). An unmatched or null type leaves
        // the current page unchanged.
        for (int i = 0; i < EventType.values().length; i++) {
            if (EventType.values()[i] == tabType) {
                setCurrentItem(i, isSmooth);
                break;
            }
        }
    }

    public void setPageByMessageType(MessageType type, boolean isSmooth) {
        for (int i = 0; i < MessageType.values().length; i++) {
            if (MessageType.values()[i] == type) {
                setCurrentItem(i, isSmooth);
                break;
            }
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // Saved first because the setOnPageChangeListener(null) call below also clears the field.
        ViewPager.OnPageChangeListener l = pageChangeListener;
        // 临时屏蔽掉事件回调
        setOnPageChangeListener(null);
        super.setCurrentItem(item, smoothScroll);
        // 恢复事件回调
        setOnPageChangeListener(l);
    }
}
