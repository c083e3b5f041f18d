/*
 * Sends a profile fill to the server on a background task: requestProfileFill queues a FetchThread
 * with the ProfileFillParam, the callback and the shared singleton, and profileFill, reached
 * through run, spreads the param's fields into the ProfileFillCommand adapter together with the
 * session token.
 */
package com.netease.lemon.storage.user;

import com.netease.lemon.meta.vo.ProfileFillParam;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.user.ProfileFillCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

public class ProfileFillRequestor extends BaseRequestor implements Requestor {

	private static ProfileFillRequestor instance = new ProfileFillRequestor();

	@Override
	public Object run(Object[] params) {
		return profileFill(params);
	}

	private ProfileFillRequestor() {

	}

	public static void requestProfileFill(ProfileFillParam params,
			Callback<Boolean> callback) {
		TaskExecutor.execute(new FetchThread<Boolean>(arrayOf(params),
				callback, instance));
	}

	/**
	 * 填充个人资料
	 * 
	 * @param params
	 * @return
	 */
	public Boolean profileFill(Object... params) {
		initDefaults();
		ProfileFillParam profileFillParams = getArg(params, 0,
				ProfileFillParam.class);

		// The token is read from UserSession when the task executes, not when it is queued, so a
		// login completed in between is picked up.
		return CommandAdapterManager
				.getAdapter(ProfileFillCommand.class)
				.excute(profileFillParams.getName(),
						profileFillParams.isMale(),
						profileFillParams.getCityId(),
						profileFillParams.getUniversityId(),
						profileFillParams.getCollegeId(),
						profileFillParams.getSignature(),
						UserSession.getAccount().getToken());
	}

}
