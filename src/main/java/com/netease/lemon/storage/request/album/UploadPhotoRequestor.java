/*
 * Uploads one photo on a background task: run first writes a downsampled, upright JPEG copy to the
 * file cache and uploads that copy, falling back to the original file if anything in that step
 * fails, then resets the user's cached photo list and logs timings.
 */
package com.netease.lemon.storage.request.album;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.netease.lemon.app.LemonApplication;
import com.netease.lemon.meta.vo.Photo;
import com.netease.lemon.storage.account.BitmapCache;
import com.netease.lemon.storage.account.FsCache;
import com.netease.lemon.storage.account.PhotoCache;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.rpc.command.album.UploadPhotoCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.BitmapUtil;

import java.io.File;

public class UploadPhotoRequestor extends BaseRequestor<Photo> {
    private static UploadPhotoRequestor INSTANCE = new UploadPhotoRequestor();

    private UploadPhotoRequestor() {

    }

    public static void uploadPhoto(File photoFile, int sampleSize, Callback<Photo> callback) {
        // sampleSize is autoboxed to Integer, matching the Integer.class read in run.
        TaskExecutor.execute(new FetchThread(arrayOf(photoFile, sampleSize), callback,
                INSTANCE));
    }

    @Override
    public Photo run(Object[] args) {
        initDefaults();
        File photoFile = (File) getArg(args, 0, File.class);
        int sampleSize = (Integer) getArg(args, 1, Integer.class);

        // 照片压缩
        long start = System.currentTimeMillis();
        try {
            // Appending the current time gives each upload its own key, so repeated uploads of one
            // file do not share a cache entry; a null key skips compression.
            String key = BitmapCache.getInstance().normalizeKey(
                    photoFile.getPath() + "." + System.currentTimeMillis());
            if (key != null) {
                Bitmap bitmap = BitmapUtil.decodeSampledFile(photoFile.getPath(), sampleSize);
                int rotation = BitmapUtil.readImageRotation(LemonApplication.getLemonApp(),
                        Uri.fromFile(photoFile));
                // A nonzero rotation is applied to the pixels so the uploaded copy is upright.
                if (rotation != 0) {
                    bitmap = BitmapUtil.rotateBitmap(bitmap, rotation);
                }

                // Any entry already under this key is removed before the JPEG at quality 75 is
                // written.
                FsCache.getInstance().delete(key);
                String file = FsCache.getInstance().writeBitmapAs(key, bitmap, Bitmap.CompressFormat.JPEG,
                        75);
                photoFile = new File(file);
            }
        } catch (Exception ex) {
            // Any failure while resizing is only logged; photoFile is then still the original, and
            // that is what gets uploaded.
            Log.w("UploadPhotoRequestor", "fail to resize image", ex);
        }
        long resizeTime = System.currentTimeMillis();

        Photo photo = CommandAdapterManager.getAdapter(UploadPhotoCommand.class).excute(photoFile);

        long uploadTime = System.currentTimeMillis();
        // The cache is reset under the current user's id once the upload returns.
        PhotoCache.putPhotos(UserSession.getUser().getId(), null);

        // cost spans resize plus upload: start 1000, resize done at 1300, upload done at 2500 logs
        // cost 1500ms and resize cost 300ms.
        Log.d("UploadPhotoRequestor", "upload, file:" + photoFile.getPath() + ", cost:"
                + (uploadTime - start) + "ms" + ", resize cost:" + (resizeTime - start) + "ms");
        return photo;
    }
}
