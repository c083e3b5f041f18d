/*
 * Deletes a photo on the server on a background task, then replaces the album's cached photo list
 * with null.
 */
package com.netease.lemon.storage.request.album;

import com.netease.lemon.storage.account.PhotoCache;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.album.DeletePhotoCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class DeletePhotoRequestor extends BaseRequestor<Boolean> {
    private static DeletePhotoRequestor INSTANCE = new DeletePhotoRequestor();

    private DeletePhotoRequestor() {
    }

    public static void deletePhoto(long photoId, long albumId, Callback<Boolean> callback) {
        // The long ids are autoboxed to Long, matching the Long.class reads in run.
        TaskExecutor.execute(new FetchThread(arrayOf(photoId, albumId), callback,
                INSTANCE));
    }

    @Override
    public Boolean run(Object[] args) {
        initDefaults();
        Long photoId = (Long) getArg(args, 0, Long.class);
        Long albumId = (Long) getArg(args, 1, Long.class);
        Boolean deleted = CommandAdapterManager.getAdapter(DeletePhotoCommand.class).excute(
                photoId, albumId);
        // Runs only after the command returns, whatever its result; null is the value
        // GetPhotosRequestor treats as nothing cached.
        PhotoCache.putPhotos(albumId, null);
        return deleted;
    }
}
