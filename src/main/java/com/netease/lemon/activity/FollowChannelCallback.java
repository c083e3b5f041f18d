/*
 * Builds or updates one row per channel on the follow-suggestion page from a channel list. It
 * saves the channels as unread and sorts them by seq. It then reuses a row from channelViewMap,
 * keyed by channel id, or inflates and appends a new one, so repeated results update rows in
 * place. Each shown row gets a logo, name, summary, follow toggle and a click that opens the
 * channel; a channel not meant for display hides its existing row.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.meta.vo.calendar.CalendarType;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.ScreenUtil;
import com.netease.lemon.util.SuggestChannelUnreadHelper;

import java.util.Collections;
import java.util.List;

class FollowChannelCallback extends BaseCallback<List<ChannelVO>> {

    final SuggestFollowChannelActivity activity;

    FollowChannelCallback(SuggestFollowChannelActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ChannelVO> result) {
        // A null or empty list leaves the page untouched, including rows from earlier results.
        if (result != null && result.size() > 0) {
            SuggestChannelUnreadHelper.saveUnreadChannels(result);
            // 按seq大小排序
            Collections.sort(result, new FollowChannelSeqComparator(this));
            for (ChannelVO channel : result) {
                if (channel.isDisplay()) {
                    View channelView = (View) activity.channelViewMap.get(channel.getId());
                    // A new row is added to channelsLayout in sorted order only the first time.
                    // Reused rows keep their first position even if their seq has changed.
                    if (channelView == null) {
                        channelView = activity.inflater.inflate(
                                R.layout.suggest_channel_follow_item, activity.contentRoot, false);
                        activity.channelViewMap.put(channel.getId(), channelView);
                        activity.channelsLayout.addView(channelView);
                    }

                    ImageView channelIcon = (ImageView) channelView.findViewById(R.id.sc_ico);
                    ImageRequestor.load(channel.getLogo(), channelIcon);

                    TextView channelName = (TextView) channelView.findViewById(R.id.sc_channel_name);
                    channelName.setText(channel.getName());

                    TextView channelSummary = (TextView) channelView
                            .findViewById(R.id.sc_channel_summary);
                    channelSummary.setText(channel.getSummary());
                    channelSummary.setWidth(ScreenUtil.getCachedWidth());

                    ImageButton followButton = (ImageButton) channelView
                            .findViewById(R.id.sc_channel_follow);
                    // The icon reflects the channel's current follow state; the click listener
                    // created next toggles it.
                    if(channel.isFollowed()) {
                        activity.showUnfollowIcon(followButton);
                    } else {
                        activity.showFollowIcon(followButton);
                    }
                    // Each bind installs a new listener that holds this result's ChannelVO,
                    // replacing the previous one.
                    followButton.setOnClickListener(new FollowToggleClickListener(activity, channel, followButton));
                    // A followed Activity-type channel cannot be toggled from this row; every
                    // other bind enables the button again.
                    followButton.setEnabled(true);
                    if (channel.getType().equals(CalendarType.Activity) && channel.isFollowed()) {
                        followButton.setEnabled(false);
                    }

                    channelView.setOnClickListener(new FollowChannelClickListener(this, channel));
                    channelView.setVisibility(View.VISIBLE);
                } else {
                    // A hidden row stays in the map and the layout, so a later result that marks
                    // it displayed shows it again.
                    View oldView = (View) activity.channelViewMap.get(channel.getId());
                    if (oldView != null) {
                        oldView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }
}
