/*
 * Fills SuggestChannelActivity's container from a suggested-channel response.
 */
package com.netease.lemon.ui.channel;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.netease.lemon.R;
import com.netease.lemon.meta.vo.ChannelVO;
import com.netease.lemon.network.listener.NetworkErrorListener;
import com.netease.lemon.network.image.ImageRequestor;

import java.util.Collections;
import java.util.List;

class ChannelSuggestCallback extends NetworkErrorListener<List<ChannelVO>> {
    final SuggestChannelActivity activity;

    ChannelSuggestCallback(SuggestChannelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(List<ChannelVO> response) {

        // A null or empty response leaves the screen unchanged. Otherwise the full list is saved
        // as unread, and then it is sorted by seq.
        if (response != null && response.size() > 0) {
            SuggestChannelStore.saveUnreadChannels(response);
            Collections.sort(response, new ChannelSeqComparator(this));//按照seq从小到大排序
            for (ChannelVO channelVO : response) {
                if (channelVO.isDisplay()) {
                    // Views are kept per channel id, so a later reload refreshes the existing row
                    // instead of adding a second one. New rows are added in sorted order.
                    View v = activity.channelViews.get(channelVO.getId());
                    if (v == null) {
                        // Inflates against rootView without attaching, so the layout params apply,
                        // and then adds the row to the container.
                        v = activity.inflater.inflate(R.layout.suggest_channel_item, activity.rootView, false);
                        activity.channelViews.put(channelVO.getId(), v);
                        activity.container.addView(v);
                    }
                    ImageView icon = (ImageView) v.findViewById(R.id.sc_ico);
                    ImageRequestor.loadImage(channelVO.getLogo(), icon);
                    ((TextView) v.findViewById(R.id.sc_channel_name)).setText(channelVO.getName());
                    ((TextView) v.findViewById(R.id.sc_channel_summary)).setText(channelVO.getSummary());
                    // A positive creator id sends the click to the creator's page. Otherwise the
                    // click opens the channel home.
                    if (channelVO.getCreatorId() > 0) {
                        v.setOnClickListener(new ChannelCreatorClickListener(this, channelVO));
                    } else {
                        v.setOnClickListener(new ChannelItemClickListener(this, channelVO));
                    }
                }
            }
        }
    }
}
