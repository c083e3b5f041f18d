/*
 * Orders ChannelVO items by ascending seq, so that SuggestChannelCallback can sort its channel
 * list before it builds rows.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.ChannelVO;

import java.util.Comparator;

class ChannelSeqComparator implements Comparator{
    final SuggestChannelCallback owner;
    ChannelSeqComparator(SuggestChannelCallback owner){
        this.owner = owner;
    }
    @Override
    public int compare(Object o1, Object o2) {
        return compareBySeq((ChannelVO)o1, (ChannelVO) o2);
    }

    public int compareBySeq(ChannelVO lhs, ChannelVO rhs) {
        // The result is negative when lhs has the smaller seq: seqs 2 and 5 give -3, so the seq-2
        // channel sorts first.
        return lhs.getSeq() - rhs.getSeq();
    }
}
