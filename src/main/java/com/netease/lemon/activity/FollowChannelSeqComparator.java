/*
 * Orders ChannelVO items by ascending seq for the sort in FollowChannelCallback.
 */
package com.netease.lemon.activity;

import com.netease.lemon.meta.vo.ChannelVO;

import java.util.Comparator;

class FollowChannelSeqComparator implements Comparator{
    final FollowChannelCallback owner;
    FollowChannelSeqComparator(FollowChannelCallback owner){
        this.owner = owner;
    }
    @Override
    public int compare(Object o1, Object o2) {
        return compareBySeq((ChannelVO)o1, (ChannelVO) o2);
    }

    public int compareBySeq(ChannelVO lhs, ChannelVO rhs) {
        // For seqs 4 and 1 this gives 3, so the seq-1 channel sorts first.
        return lhs.getSeq() - rhs.getSeq();
    }
}
