/*
 * Checks a phone verification code: requestValidateVCode queues a FetchThread with the phone and
 * the code, and validateVCode, reached through run, reads them back at indexes 0 and 1 and passes
 * them with a fixed string to the ValidateVCodeCommand adapter, returning its RegResult.
 */
package com.netease.lemon.storage.user;

import com.netease.lemon.meta.vo.RegResult;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.user.ValidateVCodeCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class ValidateVCodeRequestor extends BaseRequestor implements Requestor {

    private static ValidateVCodeRequestor instance = new ValidateVCodeRequestor();

    @Override
    public Object run(Object[] params) {
        return validateVCode(params);
    }

    private ValidateVCodeRequestor() {
    }


    /**
     * 请求验证手机验证码
     * @param phone
     * @param vcode
     * @param callback
     */
	public static void requestValidateVCode(String phone,String vcode, Callback<RegResult> callback) {
        TaskExecutor.execute(new FetchThread<RegResult>(arrayOf(phone,vcode), callback, instance));	
    }

    /**
     * 验证手机验证码
     *
     * @param params
     * @return
     */
	public RegResult validateVCode(Object... params) {
		String phone = getArg(params, 0, String.class);
        String vCode = getArg(params, 1, String.class);
		// As in GetVCodeRequestor and RegRequestor, the same literal string is the last argument,
		// and no network check is made before the call.
		RegResult regResult = CommandAdapterManager.getAdapter(ValidateVCodeCommand.class).excute(phone,vCode,"qingning");
		return regResult;
	}
	
}
