/*
 * Builds or updates one clickable row per channel on the suggestion page from a channel list. It
 * saves the list as unread and sorts it by seq with ChannelSeqComparator. It then reuses a row
 * from channelViews, keyed by channel id, or inflates and appends one, binding the logo, name,
 * summary and a click that opens the channel home.
 */
package com.netease.lemon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.storage.callback.BaseCallback;
import com.netease.lemon.storage.image.ImageRequestor;
import com.netease.lemon.util.SuggestChannelUnreadHelper;

import java.util.Collections;
import java.util.List;

class SuggestChannelCallback extends BaseCallback<List<ChannelVO>> {

    final SuggestChannelActivity activity;
    SuggestChannelCallback(SuggestChannelActivity activity){
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ChannelVO> result) {
        // A null or empty result changes nothing on screen.
        if (result != null && result.size() > 0) {
            SuggestChannelUnreadHelper.saveUnreadChannels(result);
            // 按seq大小排序
            Collections.sort(result, new ChannelSeqComparator(this));
            for (ChannelVO channel : result) {
                // Channels whose isDisplay is false get no row, and a row left from an earlier
                // result is hidden.
                if (channel.isDisplay()) {
                    View channelView = (View) activity.channelViews.get(channel.getId());
                    // Only the first sighting of an id inflates and appends a row, so later
                    // results update that row in place and never reorder it.
                    if (channelView == null) {
                        channelView = activity.inflater.inflate(R.layout.suggest_channel_item,
                                activity.contentRoot, false);
                        activity.channelViews.put(channel.getId(), channelView);
                        activity.channelsLayout.addView(channelView);
                    }

                    ImageView channelIcon = (ImageView) channelView.findViewById(R.id.sc_ico);
                    ImageRequestor.load(channel.getLogo(), channelIcon);

                    TextView channelName = (TextView) channelView.findViewById(R.id.sc_channel_name);
                    channelName.setText(channel.getName());

                    TextView channelSummary = (TextView) channelView
                            .findViewById(R.id.sc_channel_summary);
                    channelSummary.setText(channel.getSummary());

                    // Each bind installs a new listener holding this result's ChannelVO, replacing
                    // the previous one.
                    channelView.setOnClickListener(new SuggestChannelClickListener(this, channel));
                    // Visibility is set back to VISIBLE because an earlier result may have hidden
                    // the row.
                    channelView.setVisibility(View.VISIBLE);
                } else {
                    View oldView = (View) activity.channelViews.get(channel.getId());
                    if (oldView != null) {
                        oldView.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

}
