/*
 * Follower list fragment that passes fixed settings to UserListFragment: a list id from the class
 * hash, the cache key, the layout and the refresh-time key.
 */
package com.netease.lemon.ui.channel;

import com.netease.lemon.R;
import com.netease.lemon.ui.userlist.UserListFragment;

public class ChannelFollowerFragment extends UserListFragment {
    static int listId = ChannelFollowerFragment.class.hashCode();
    static String cacheKey = "CHANNEL_FOLLOWER";
    static int layoutId2 = R.layout.user_list;
    static String refreshTimeKey = "last_refresh_time_follower";

    public ChannelFollowerFragment() {
        super(listId, cacheKey, layoutId2, refreshTimeKey, null);
    }
}
