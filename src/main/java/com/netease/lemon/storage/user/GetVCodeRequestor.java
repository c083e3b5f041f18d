/*
 * Requests a phone verification code: requestVCode queues a FetchThread carrying the phone number,
 * the callback and the shared singleton, and getVCode, reached through run, executes the
 * GetVCodeCommand adapter with that number plus two fixed arguments, returning its RegResult
 * unchanged.
 */
package com.netease.lemon.storage.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.user.GetVCodeCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class GetVCodeRequestor extends BaseRequestor implements Requestor {

    private static GetVCodeRequestor instance = new GetVCodeRequestor();

    @Override
    public Object run(Object[] params) {
        return getVCode(params);
    }

    private GetVCodeRequestor() {
    }

    public static void requestVCode(String phoneNum, Callback<RegResult> callback) {
        TaskExecutor.execute(new FetchThread<RegResult>(arrayOf(phoneNum), callback, instance));
    }

    /**
     * 获取 手机验证码
     *
     * @param params
     * @return
     */
    public RegResult getVCode(Object... params) {
        String phoneNum = getArg(params, 0, String.class);
        // The literal string and the constant 1 are sent on every call; only the phone number
        // varies.
        return CommandAdapterManager.getAdapter(GetVCodeCommand.class).excute(phoneNum,"qingning",1);
    }

}
