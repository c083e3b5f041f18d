/*
 * Orders ChannelVO objects by ascending seq. The raw compare casts both arguments, so it only
 * accepts ChannelVO elements.
 */
package com.netease.lemon.ui.channel;

import com.netease.lemon.meta.vo.ChannelVO;

import java.util.Comparator;

class ChannelSeqComparator implements Comparator {
    final ChannelSuggestCallback callback;

    ChannelSeqComparator(ChannelSuggestCallback callback) {
        this.callback = callback;
    }


    @Override
    public int compare(Object lhs, Object rhs) {
        return compareSeq((ChannelVO) lhs, (ChannelVO) rhs);
    }


    public int compareSeq(ChannelVO leftChannel, ChannelVO rightChannel) {
        // Subtracts the seq values, so a negative result puts the left channel first. For seq 2
        // and seq 5 the result is -3.
        return leftChannel.getSeq() - rightChannel.getSeq();
    }
}
