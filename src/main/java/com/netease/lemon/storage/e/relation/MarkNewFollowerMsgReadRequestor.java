package com.netease.lemon.storage.e.relation;

import com.netease.lemon.storage.async.FetchThread;
import com.netease.lemon.storage.async.TaskExecutor;
import com.netease.lemon.storage.callback.Callback;
import com.netease.lemon.storage.account.UserSession;
import com.netease.lemon.storage.request.BaseRequestor;
import com.netease.lemon.storage.request.Requestor;
import com.netease.lemon.storage.rpc.command.relation.MarkNewFollowerMsgReadCommand;
import com.netease.lemon.storage.rpc.proxy.CommandAdapterManager;

/**
 * Singleton requestor that marks new-follower messages as read for a user, under the session
 * account.
 */
public class MarkNewFollowerMsgReadRequestor extends BaseRequestor implements Requestor {
	private static MarkNewFollowerMsgReadRequestor instance = new MarkNewFollowerMsgReadRequestor();

	private MarkNewFollowerMsgReadRequestor() {

	}

	/**
	 * userId is passed as given, including null. The callback receives the Integer returned by the
	 * command.
	 */
	public static void markNewFollowerMsgRead(Long userId, Callback<Integer> callback) {
		FetchThread thread = new FetchThread(arrayOf(userId), callback, instance);
		TaskExecutor.execute(thread);
	}

	@Override
	public Object run(Object[] args) {
		return fetch(args);
	}

	public Integer fetch(Object... args) {
		// initDefaults runs first. The email is read from the session when fetch runs, not when
		// the request is queued.
		initDefaults();
		Long userId = (Long) getArg(args, 0, Long.class);
		String userEmail = UserSession.getAccount().getUserEmail();
		return CommandAdapterManager.getAdapter(MarkNewFollowerMsgReadCommand.class).excute(userId, userEmail);
	}
}
