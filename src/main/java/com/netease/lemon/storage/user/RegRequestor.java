/*
 * Registers a new account from a mobile number: requestReg queues a FetchThread with mobile,
 * md5sign, validfrom and password in that order, and register, reached through run, reads them
 * back by the same positions and passes them with a fixed string to the RegCommand adapter,
 * returning its RegResult.
 */
package com.netease.lemon.storage.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.user.RegCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class RegRequestor extends BaseRequestor implements Requestor {

    private static RegRequestor instance = new RegRequestor();

    @Override
    public Object run(Object[] params) {
        return register(params);
    }

    private RegRequestor() {
    }

    /**
     * 异步执行
     *
     * @param callback
     */
    public static void requestReg(String mobile, String md5sign, String validfrom, String password,
                                  Callback<RegResult> callback) {
        TaskExecutor.execute(new FetchThread<RegResult>(arrayOf(mobile, md5sign, validfrom, password), callback, instance));
    }

    /**
     * 注册新账号
     *
     * @param params
     * @return
     */
    public RegResult register(Object... params) {

        // Indexes 0 to 3 must match the order used in requestReg; since all four are strings, a
        // swapped order there would send the wrong field without any type error here.
        String mobile = getArg(params, 0, String.class);
        String md5sign = getArg(params, 1, String.class);
        String validfrom = getArg(params, 2, String.class);
        String password = getArg(params, 3, String.class);

        RegResult regResult = CommandAdapterManager.getAdapter(RegCommand.class).excute(mobile, md5sign, validfrom, password,"qingning");

        return regResult;
    }

}
