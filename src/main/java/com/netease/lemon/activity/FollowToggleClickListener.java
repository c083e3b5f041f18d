/*
 * Toggles the follow state of one channel from its suggestion row, updating both the ChannelVO and
 * the button icon.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.ImageButton;

import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;

public class FollowToggleClickListener implements View.OnClickListener {
    final SuggestFollowChannelActivity activity;
    private ChannelVO channel;
    private ImageButton followButton;

    public FollowToggleClickListener(SuggestFollowChannelActivity activity, ChannelVO channel,
            ImageButton followButton) {
        this.activity = activity;
        this.channel = channel;
        this.followButton = followButton;
    }

    @Override
    public void onClick(View v) {
        // Unfollowing happens at once for any type: the call is made, the flag is cleared and the
        // follow icon is shown.
        if(channel.isFollowed()) {
            activity.appHelper.unfollowChannel(channel.getId(), channel.getCalendarId(), null);
            channel.setFollowed(false);
            activity.showFollowIcon(followButton);
        } else {
            // SchoolTable channels first open a login screen and Horoscope channels open a
            // chooser; in both cases the flag and icon are left unchanged here.
            if (channel.getType().equals(CalendarType.SchoolTable)) {
                activity.helper.openSchoolTableLogin(4, channel.getId());
            } else if(channel.getType().equals(CalendarType.Horoscope)){
                //Keep the channel and its button for later use.
                activity.helper.openHoroscopeChooser();
                activity.selectedChannel = channel;
                activity.pendingFollowButton = followButton;
            }else {
                // Any other type is followed at once, and the button switches to the unfollow
                // icon.
                activity.followChannel(channel, null);
                activity.showUnfollowIcon(followButton);
                channel.setFollowed(true);
            }
        }
    }
}
