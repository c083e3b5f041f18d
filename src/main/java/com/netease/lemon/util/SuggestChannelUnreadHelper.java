/*
 * Keeps the ids of suggested channels in MapDao as one dash-separated string. saveUnreadChannels
 * writes the ids of displayed channels, and getUnreadChannelIds parses them back into a set.
 * countUnread counts displayed channels of other types whose ids are missing from that set.
 * Reading and writing the stored string only happen while UserSession has a user.
 */
package com.netease.lemon.util;

import android.util.Log;

import com.netease.lemon.db.dao.MapDao;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.storage.account.UserSession;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SuggestChannelUnreadHelper {
    /**
     * 获取未读订阅号id的集合
     */
    public static Set<Long> getUnreadChannelIds() {
        Set<Long> unreadChannelIdSet = new HashSet<Long>();
        if(UserSession.getUser()!=null) {
            // With no user, or no stored value, the set is empty, and countUnread then counts
            // every qualifying channel.
            String channelIdSet = MapDao.getInstance().get("SUGGEST_CHANNELS_UNREAD");
            if(channelIdSet!=null) {
                Log.d("SuggestChannelUnreadHelper", "channelIdSet:" + channelIdSet);
                // For "3-7-" the split gives "3" and "7", because String.split drops trailing
                // empty strings. Blank pieces are skipped. Non-numeric pieces are skipped after
                // their parse exception is printed.
                String[] split = channelIdSet.split("-");
                for (String s : split) {
                    if (!StringUtil.isBlank(s)) {
                        try {
                            unreadChannelIdSet.add(Long.valueOf(s));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return unreadChannelIdSet;
    }

    /**
     * 计算未读数
     */
    public static int countUnread(List<ChannelVO> channelVOs) {
        int unreadCnt = 0;
        if (channelVOs != null) {
            Set<Long> unreadChannelIds = getUnreadChannelIds();
            for(ChannelVO channelVO: channelVOs) {
                // Displayed channels of type Activity, Recruitment or SchoolTable are never
                // counted. For example, a stored "3-7-" with displayed channels 3, 7 and 9 of
                // other types gives a count of 1.
                if(channelVO.isDisplay() && !channelVO.getType().equals(CalendarType.Activity)
                        && !channelVO.getType().equals(CalendarType.Recruitment)
                        && !channelVO.getType().equals(CalendarType.SchoolTable)) {
                    if(!unreadChannelIds.contains(channelVO.getId())) {
                        unreadCnt++;
                    }
                }
            }
            Log.d("SuggestChannelUnreadHelper", "getUnreadCnt:" + unreadCnt);
        }
        return unreadCnt;
    }

    /**
     * 保存未读订阅号
     */
    public static void saveUnreadChannels(List<ChannelVO> channelVOs) {
        if(channelVOs==null) {
            return;
        }

        if (UserSession.getUser() != null) {
            // Each displayed id is followed by a dash, so ids 3 and 7 give "3-7-". With no channel
            // displayed an empty string is stored, which parses back to an empty set.
            String channelIdSet = "";
            for (ChannelVO channelVO : channelVOs) {
                if (channelVO.isDisplay()) {
                    channelIdSet += channelVO.getId() + "-";
                }
            }
            // The old value is removed before the new one is saved under the same key that
            // getUnreadChannelIds reads.
            MapDao.getInstance().remove("SUGGEST_CHANNELS_UNREAD");
            MapDao.getInstance().save(channelIdSet, "SUGGEST_CHANNELS_UNREAD");
        }
    }
}
