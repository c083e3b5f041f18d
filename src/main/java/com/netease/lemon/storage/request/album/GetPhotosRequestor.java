/*
 * Loads an album's photos on a background task, cache first: a miss goes to the server, and the
 * fetched list is sorted oldest first by create time before it is cached and returned.
 */
package com.netease.lemon.storage.request.album;

import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.account.PhotoCache;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.album.GetPhotosCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GetPhotosRequestor extends BaseRequestor<List<Photo>> {
    private static GetPhotosRequestor INSTANCE = new GetPhotosRequestor();
    /**
     * Created once, since the class is only used through its single INSTANCE.
     */
    private Comparator<Photo> comparator;

    private GetPhotosRequestor() {
        comparator = new PhotoDateComparator();
    }

    public static void getPhotos(long albumId, Callback<List<Photo>> callback) {
        TaskExecutor.execute(new FetchThread(arrayOf(albumId), callback, INSTANCE));
    }

    @Override
    public List<Photo> run(Object[] args) {
        initDefaults();
        Long albumId = (Long) getArg(args, 0, Long.class);
        List<Photo> photos = PhotoCache.getPhotos(albumId);
        // A null from the server is neither sorted nor cached, so the caller gets null and the
        // next call asks the server again.
        if (photos == null) {
            photos = CommandAdapterManager.getAdapter(GetPhotosCommand.class).excute(albumId);
            if (photos != null) {
                // Sorts the returned list in place, ascending by getCreateTime.
                Collections.sort(photos, comparator);
                PhotoCache.putPhotos(albumId, photos);
            }

        }
        return photos;
    }
}
