/*
 * User list fragment for a channel's followers; it passes a fixed type id, type string, layout and
 * refresh-time key to BaseUserListFragment.
 */
package com.netease.lemon.fragment;

import com.netease.lemon.R;

/**
 * 频道的关注用户列表Fragment
 *
 */
public class ChannelFollowerFragment extends BaseUserListFragment {

    /**
     * The type id is the class's hash code, so it is not fixed across process runs.
     */
    static int typeId2 = ChannelFollowerFragment.class.hashCode();
    static String channelType = "CHANNEL_FOLLOWER";
    static int layoutRes = R.layout.user_list;
    static String refreshTimeKey = "last_refresh_time_follower";

    public ChannelFollowerFragment() {
        super(typeId2, channelType, layoutRes, refreshTimeKey, null);
    }
}
