/*
 * Keeps recently loaded photo lists per album id in one static ExpiringCache shared by all
 * callers. getPhotos returns whatever that cache still holds for the id.
 */
package com.netease.lemon.storage.account;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.cache.ExpiringCache;

import java.util.List;

public class PhotoCache {

    private static ExpiringCache<Long, List<Photo>> photoCache = new ExpiringCache<Long, List<Photo>>(32, 8000L);

    public static void putPhotos(Long albumId, List<Photo> photoList) {
        photoCache.put(albumId, photoList);
    }

    public static List<Photo> getPhotos(Long albumId) {
        return photoCache.get(albumId);
    }
}
