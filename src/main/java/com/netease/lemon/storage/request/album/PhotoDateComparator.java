/*
 * Orders photos by create time, earliest first.
 */
package com.netease.lemon.storage.request.album;

import com.netease.lemon.meta.vo.Photo;

import java.util.Comparator;

class PhotoDateComparator implements Comparator<Photo> {
    @Override
    public int compare(Photo lhs, Photo rhs) {
        return compareCreateTime(lhs, rhs);
    }

    public int compareCreateTime(Photo lhs, Photo rhs) {
        long lhsTime = lhs.getCreateTime();
        long rhsTime = rhs.getCreateTime();
        // A three-way test rather than a subtraction, so a gap beyond int range cannot overflow;
        // equal times give 0.
        return lhsTime < rhsTime ? -1 : (lhsTime > rhsTime ? 1 : 0);
    }
}
