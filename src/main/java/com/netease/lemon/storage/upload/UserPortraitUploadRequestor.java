/*
 * Uploads the current user's portrait image, optionally shrinking it on disk first.
 * requestPortraitUpload queues a FetchThread with the path and the expected size; uploadPortrait
 * reads them back by position, re-encodes the file in place when the size is positive, then
 * executes the UserPortraitUploadCommand adapter with the file, a fixed string and the session
 * user's email, returning its Boolean.
 */
package com.netease.lemon.storage.upload;

import android.graphics.Bitmap;
import android.util.Log;

import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.upload.UserPortraitUploadCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;
import com.netease.lemon.util.BitmapUtil;

import java.io.File;

public class UserPortraitUploadRequestor extends BaseRequestor implements Requestor {

    private static UserPortraitUploadRequestor instance = new UserPortraitUploadRequestor();

    @Override
    public Object run(Object[] params) {
        return uploadPortrait(params);
    }

    private UserPortraitUploadRequestor() {
    }

    /**
     * 异步执行
     *
     * @param portraitPath
     * @param compressExpectedSize
     * @param callback
     */
    public static void requestPortraitUpload(String portraitPath,int compressExpectedSize, Callback<Boolean> callback) {

        TaskExecutor.execute(new FetchThread<Boolean>(arrayOf(portraitPath,compressExpectedSize), callback, instance));
    }

    /**
     * 上传用户头像
     *
     * @param params
     * @return
     */
    public Boolean uploadPortrait(Object... params) {
        String portraitPath = getArg(params, 0, String.class);
        Integer compressExpectedSize = getArg(params, 1, Integer.class);
        // A size of zero or below skips compression and uploads the file untouched; otherwise the
        // decoded bitmap is written back over the original path as PNG, so the source file is
        // replaced before the upload.
        if(compressExpectedSize>0){
            long formerSize = new File(portraitPath).length();
            Bitmap bitmap = BitmapUtil.decodeSampledFile(portraitPath,compressExpectedSize);
            BitmapUtil.saveBitmap(bitmap,portraitPath,Bitmap.CompressFormat.PNG);
            long laterSize = new File(portraitPath).length();
            // Sizes are read before and after the rewrite only for this debug log.
            Log.d("UserPortraitUploadRequestor","compress portrait, formerSize:"+formerSize+", laterSize:"+laterSize);
        }
        Boolean isSucc = CommandAdapterManager.getAdapter(UserPortraitUploadCommand.class).excute(new File(portraitPath),"qingning",UserSession.getUser().getEmail());
        Log.i("UserPortraitUploadRequestor", "upload user portrait," + isSucc);
        return isSucc;
    }

}
