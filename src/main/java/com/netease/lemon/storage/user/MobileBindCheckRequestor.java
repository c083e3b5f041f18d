/*
 * Checks whether a phone number is already bound, on a background task: requestMobileBindCheck
 * queues a FetchThread with the number, the callback and the shared singleton, and
 * checkMobileBind, reached through run, returns the Boolean from the MobileBindCheckCommand
 * adapter.
 */
package com.netease.lemon.storage.user;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.user.MobileBindCheckCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class MobileBindCheckRequestor extends BaseRequestor implements Requestor {

    private static MobileBindCheckRequestor instance = new MobileBindCheckRequestor();

    @Override
    public Object run(Object[] params) {
        return checkMobileBind(params);
    }

    private MobileBindCheckRequestor() {
    }

    /**
     * 请求手机 绑定检查,检查手机号是否绑定过
     * @param phone
     * @param callback
     */

    public static void requestMobileBindCheck(String phone, Callback<Boolean> callback) {
        TaskExecutor.execute(new FetchThread<Boolean>(arrayOf(phone), callback, instance));
    }

    /**
     * 手机 绑定检查
     *
     * @param params
     * @return
     */
    public Boolean checkMobileBind(Object... params) {
        String phone = getArg(params, 0, String.class);
        // No network check is made here; whatever the adapter returns is passed straight back to
        // the callback.
        return CommandAdapterManager.getAdapter(MobileBindCheckCommand.class).excute(phone);
    }

}
