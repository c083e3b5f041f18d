/*
 * Stores the ids of the displayed suggested channels as unread in MapManager.
 */
package com.netease.lemon.ui.channel;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.cache2.LoginCache;
import com.netease.lemon.storage.db.dao.MapManager;

import java.util.List;

public class SuggestChannelStore {

    public static void saveUnreadChannels(List<ChannelVO> channels) {
        // Stores nothing for a null list or when no user is logged in.
        if (channels == null) {
            return;
        }
        if (LoginCache.getUser() == null) {
            return;
        }
        String channelsStr = "";
        // Each displayed channel adds "id-". Displayed ids 4 and 9 give "4-9-", and a list with
        // none displayed gives "".
        for (ChannelVO channel : channels) {
            if (channel.isDisplay()) {
                channelsStr += channel.getId() + "-";
            }
        }
        // Deletes the old value first, so the new string replaces it.
        MapManager.getInstance().deleteValue("SUGGEST_CHANNELS_UNREAD");
        MapManager.getInstance().saveValue(channelsStr, "SUGGEST_CHANNELS_UNREAD");
    }

}
