/*
 * Uploads an image file and yields the path string the upload command returns. requestImageUpload
 * queues a FetchThread on TaskExecutor carrying the file, the callback and the shared singleton;
 * run passes the argument array to uploadImage, which takes the File at index 0, executes the
 * ImageUploadCommand adapter and logs the returned path.
 */
package com.netease.lemon.storage.upload;

import android.util.Log;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.upload.ImageUploadCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

import java.io.File;

public class ImageUploadRequestor extends BaseRequestor implements Requestor {

    private static ImageUploadRequestor instance = new ImageUploadRequestor();

    @Override
    public Object run(Object[] params) {
        return uploadImage(params);
    }

    private ImageUploadRequestor() {
    }


    /**
     * 请求图片上传
     * @param file
     * @param callback
     */
	public static void requestImageUpload(File file, Callback<String> callback) {
        TaskExecutor.execute(new FetchThread<String>(arrayOf(file), callback, instance));	
    }

    /**
     * 上传图片
     *
     * @param params
     * @return
     */
	public String uploadImage(Object... params) {
		File file = getArg(params, 0, File.class);
		// The returned path is logged and passed back as is, so whatever the adapter yields
		// reaches the callback unchanged.
		String imgPath = CommandAdapterManager.getAdapter(ImageUploadCommand.class).excute(file);
		Log.i("ImageUploadRequestor","upload file:"+imgPath);
		return imgPath;
	}
	
}
